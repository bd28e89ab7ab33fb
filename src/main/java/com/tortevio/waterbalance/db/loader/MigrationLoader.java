/*
 * Copies drink and cup records from another content provider into the local database helper,
 * returning true when both copies finish and false when any step throws. Water rows are read from
 * drink_time and cup_size and bulk-inserted before the cup table is queried, so a failure in the
 * cup step leaves the water rows already inserted. Cups keep their source id, size and personal
 * flag.
 */
package com.tortevio.waterbalance.db.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.utils.CursorUtils;

import java.util.ArrayList;
import java.util.List;

public class MigrationLoader extends AbstractLoader<Boolean> {

    private final Uri WATER_URI = Uri.parse("content://com.tortevio.waterbalance/water");
    private final Uri CUP_URI = Uri.parse("content://com.tortevio.waterbalance/cup");

    public MigrationLoader(Context context) {
        super(context);
    }

    @Override
    public Boolean loadInBackground() {
        try {
            Cursor cursor = getContext().getContentResolver().query(WATER_URI, null, null, null, null);

            List<DrinkedWater> drinkedWaterList = new ArrayList<>();
            // Every source row becomes one record in memory before the single bulk insert.
            while (cursor.moveToNext()) {
                DrinkedWater water = new DrinkedWater(CursorUtils.getLong(cursor, "drink_time"),
                        CursorUtils.getInt(cursor, "cup_size"));
                drinkedWaterList.add(water);
            }
            cursor.close();
            DbHelper.getInstance(getContext()).bulkInsertWater(drinkedWaterList);

            List<Cup> cups = new ArrayList<>();
            Cursor cupCursor = getContext().getContentResolver().query(CUP_URI, null, null, null, null);
            while (cupCursor.moveToNext()) {
                Cup cup = new Cup(CursorUtils.getInt(cupCursor, "id"),
                        CursorUtils.getInt(cupCursor, "cup_size"),
                        CursorUtils.getBoolean(cupCursor, "personal"));
                cups.add(cup);
            }
            cupCursor.close();
            DbHelper.getInstance(getContext()).bulkInsertCup(cups);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
