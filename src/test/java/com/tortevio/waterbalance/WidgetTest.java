/*
 * Tests the home-screen widget and the CircularView ring with native graphics, so the ring bitmaps
 * can be checked pixel by pixel. ShadowAppWidgetManager creates the widget and returns its
 * inflated view, which is read again after each change to the data. clickPlus taps the plus button
 * and then runs the started WidgetClickIntentService by hand, because Robolectric only records a
 * started service. assertRing samples the ring 4 px inside its left and right edges at mid height.
 */
package com.tortevio.waterbalance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.ui.CircularView;
import com.tortevio.waterbalance.utils.DateUtils;
import com.tortevio.waterbalance.utils.PreferenceUtils;
import com.tortevio.waterbalance.widget.WaterWidgetProvider;
import com.tortevio.waterbalance.widget.WidgetClickIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;


/** Native graphics, so the ring that the widget draws has real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {

	@Test
	public void plusButtonLogsTheLastCupAgainAndTheRingShowsTheNewTotal() throws Exception {
		// With a 360 ml target, one 180 ml cup fills half the ring.
		PreferenceUtils.setWaterTarget(TestApp.app(), 360);
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(TestApp.app()));
		View widget = widgets.getViewFor(widgets.createWidget(WaterWidgetProvider.class, R.layout.water_widget));
		// Before anything is logged, the widget shows a last cup of 180 ml.
		assertEquals("180 ml", ((TextView) widget.findViewById(R.id.last_cup)).getText().toString());
		assertEquals("+", ((TextView) widget.findViewById(R.id.widget_plus)).getText().toString());
		assertRing(widget, R.color.widget_color_unfilled, R.color.widget_color_unfilled);

		clickPlus(widget);
		// 180 of 360 ml: the right half of the ring is filled.
		assertEquals(180, DbHelper.getInstance(TestApp.app()).getTodayDrinkedWater());
		assertRing(widget, R.color.widget_color_unfilled, R.color.widget_color_percent);

		// A drink written straight to the database also shows up as the widget's last cup, without
		// any click.
		DbHelper.getInstance(TestApp.app()).insertWater(new DrinkedWater(DateUtils.getCurrentTimeMillis(), 90));
		assertEquals("90 ml", ((TextView) widget.findViewById(R.id.last_cup)).getText().toString());
		clickPlus(widget);
		// The plus button repeats the 90 ml cup: 180 + 90 + 90 = 360, which is 100%, so both sides
		// are filled.
		assertEquals(360, DbHelper.getInstance(TestApp.app()).getTodayDrinkedWater());
		assertRing(widget, R.color.widget_color_percent, R.color.widget_color_percent);

		DbHelper.getInstance(TestApp.app()).clearTodayWater();
		// Clearing today's water also empties the widget's ring.
		assertRing(widget, R.color.widget_color_unfilled, R.color.widget_color_unfilled);

		widget.findViewById(R.id.circular).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(TestApp.app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ringFitsAWrapContentHeightAndTakesItsColourBackBelow110Percent() {
		CircularView view = new CircularView(TestApp.app());
		// Exact width and at-most height, so the ring's height has to fit within what it measures.
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.setDrinkedWater(600, 400);
		view.setDrinkedWater(0, 400);
		// The values are set in turn (150%, then 0%, then 75%), and only the last one decides the
		// colour drawn.
		view.setDrinkedWater(300, 400);
		Bitmap ring = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(ring));
		// 75%: the ring's right side and its bottom, which lay outside a view as high as "100%", are filled.
		int percent = TestApp.app().getColor(R.color.widget_color_percent);
		// 75% runs clockwise from the top to nine o'clock, so it covers three o'clock (5 px inside
		// the right edge) and six o'clock (5 px above the bottom).
		assertEquals(percent, ring.getPixel(ring.getWidth() - 5, ring.getHeight() / 2));
		assertEquals(percent, ring.getPixel(ring.getWidth() / 2, ring.getHeight() - 5));
	}

	/** Taps the plus button and runs the service that it starts. */
	private void clickPlus(View widget) {
		widget.findViewById(R.id.widget_plus).performClick();
		// The intent the plus click started is handed to the service, and handleIntent runs its
		// work synchronously.
		Robolectric.buildIntentService(WidgetClickIntentService.class,
				shadowOf(TestApp.app()).getNextStartedService()).create().handleIntent();
	}

	/** The ring's colour on its left and right side (the progress runs clockwise from the top). */
	private void assertRing(View widget, int left, int right) {
		Bitmap ring = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.circular)).getDrawable()).getBitmap();
		// x = 4 and width − 5 both lie 4 px inside the bitmap's edges, on the left and right side
		// of the ring.
		assertEquals(TestApp.app().getColor(left), ring.getPixel(4, ring.getHeight() / 2));
		assertEquals(TestApp.app().getColor(right), ring.getPixel(ring.getWidth() - 5, ring.getHeight() / 2));
	}
}
