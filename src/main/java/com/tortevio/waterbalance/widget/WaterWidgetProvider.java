/*
 * Renders the home-screen water widget: today's progress ring, the size of the last cup, a plus
 * button, and a tap target on the ring. updateWidget is static so that other code can refresh the
 * widget. It reads values from DbHelper, converts them with MetricsUtil, draws a CircularView off
 * screen into a bitmap, and sends one RemoteViews to every instance of this provider. The plus
 * button starts WidgetClickIntentService, and tapping the ring opens MainActivity.
 */
package com.tortevio.waterbalance.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.tortevio.waterbalance.MainActivity;
import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.ui.CircularView;
import com.tortevio.waterbalance.utils.MetricsUtil;
import com.tortevio.waterbalance.utils.PreferenceUtils;

public class WaterWidgetProvider extends AppWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        updateWidget(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Ignores the given appWidgetIds and refreshes every instance, because updateWidget looks
        // the IDs up itself.
        updateWidget(context);
    }

    public static void updateWidget(Context context) {
        int lastDrinkedCup = MetricsUtil.getConvertedValue(context, DbHelper.getInstance(context).getLastDrinkedCup());

        int todayWaterMl = DbHelper.getInstance(context).getTodayDrinkedWater();
        int todayWater = MetricsUtil.getConvertedValue(context, todayWaterMl);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        Resources r = context.getResources();
        // 110dp converted to pixels and truncated to an int; at a density of 2.0 this gives 220.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                110, r.getDisplayMetrics());
        int py = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                110, r.getDisplayMetrics());

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.water_widget);
        // The view is never attached to a window, so it is measured and laid out by hand to give
        // it a size before its drawing cache is captured.
        CircularView circularView = new CircularView(context);
        circularView.measure(px, py);
        circularView.layout(0, 0, px, py);
        // Today's total and the target pass through the same conversion, so the ring compares
        // values in one unit.
        circularView.setDrinkedWater(todayWater,
                MetricsUtil.getConvertedValue(context, PreferenceUtils.getWaterTarget(context)));

        circularView.setDrawingCacheEnabled(true);
        // getDrawingCache builds the bitmap from the current drawing, so it must come after layout
        // and setDrinkedWater.
        remoteViews.setImageViewBitmap(R.id.circular, circularView.getDrawingCache());
        remoteViews.setTextViewText(R.id.last_cup, lastDrinkedCup + " " + MetricsUtil.getMetricsShortName(context));

        Intent widgetClickIntent = new Intent(context, WidgetClickIntentService.class);
        PendingIntent widgetClickPendingIntent = PendingIntent.getService(context, 0, widgetClickIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.widget_plus, widgetClickPendingIntent);

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent openAppPendingIntent = PendingIntent.getActivity(context, 1, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.circular, openAppPendingIntent);

        ComponentName thisWidget = new ComponentName(context, WaterWidgetProvider.class);

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        // Every instance receives the same RemoteViews, so all of them show identical content.
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }
}
