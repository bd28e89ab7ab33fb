/*
 * Handles the widget's plus button on IntentService's worker thread. It reads the last cup size
 * from DbHelper and inserts a new DrinkedWater entry of that size, stamped with the current time,
 * so each tap repeats the last drink.
 */
package com.tortevio.waterbalance.widget;

import android.app.IntentService;
import android.content.Intent;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.utils.DateUtils;

public class WidgetClickIntentService extends IntentService {

    public WidgetClickIntentService() {
        super("WidgetClickIntentService");
    }

    public WidgetClickIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int lastDrinkedCupMl = DbHelper.getInstance(this).getLastDrinkedCup();
        DrinkedWater drinkedWater = new DrinkedWater(DateUtils.getCurrentTimeMillis(), lastDrinkedCupMl);
        DbHelper.getInstance(this).insertWater(drinkedWater);
    }
}
