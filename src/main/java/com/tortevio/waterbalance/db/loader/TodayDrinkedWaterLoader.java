/*
 * Delivers the database helper's amount of water drunk today, loaded in the background, without
 * watching any content URI.
 */
package com.tortevio.waterbalance.db.loader;

import android.content.Context;

import com.tortevio.waterbalance.db.DbHelper;

public class TodayDrinkedWaterLoader extends AbstractLoader<Integer> {

    public TodayDrinkedWaterLoader(Context context) {
        super(context);
    }

    @Override
    public Integer loadInBackground() {
        return DbHelper.getInstance(getContext()).getTodayDrinkedWater();
    }
}
