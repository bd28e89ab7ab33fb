/*
 * Reads drink records through the DrinkedWater content URI and totals today's intake.
 */
package com.tortevio.waterbalance.db.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.utils.DateUtils;

import java.util.List;

public class WaterDAO extends BaseDAO<DrinkedWater> {

    public WaterDAO(Context context) {
        super(context);
    }

    /**
     * Sums cupSize over records with timestamp after the start of today and up to now, both bound
     * as decimal strings; a record exactly at today's start is excluded, so 250 and 300 drunk
     * after it give 550.
     */
    public int getTodayDrinkedWater() {
        int amount = 0;
        List<DrinkedWater> todayDrinkedWater = getAll("timestamp > ? and timestamp <= ?", new String[]{DateUtils.getTodaysStartTimestamp() + "", DateUtils.getCurrentTimeMillis() + ""}, null);
        if (todayDrinkedWater != null) {
            for (DrinkedWater water :
                    todayDrinkedWater) {
                amount += water.cupSize;
            }
        }
        return amount;
    }

    @Override
    protected DrinkedWater convertCursorToItem(Cursor cursor) {
        // Columns are looked up by name, matching the DrinkedWater column constants.
        int timestampIndex = cursor.getColumnIndex("timestamp");
        int cupSizeIndex = cursor.getColumnIndex("cupSize");
        return new DrinkedWater(cursor.getLong(timestampIndex), cursor.getInt(cupSizeIndex));
    }

    @Override
    protected Uri getContentUri() {
        return DrinkedWater.getContentUri();
    }
}
