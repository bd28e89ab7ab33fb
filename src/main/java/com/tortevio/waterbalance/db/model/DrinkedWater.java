/*
 * Represents one drink record, a timestamp and the cup size drunk, along with the table name,
 * column names and content URI used to read these records.
 */
package com.tortevio.waterbalance.db.model;

import android.net.Uri;

public class DrinkedWater {

    public static final String TABLE_NAME = "water";

    public static final String COLUMN_TIMESTAMP = "timestamp";
    public static final String COLUMN_CUPSIZE = "cupSize";


    public long timestamp;
    public int cupSize;
    public DrinkedWater(long timestamp, int cupSize) {
        this.timestamp = timestamp;
        this.cupSize = cupSize;
    }

    public static Uri getContentUri() {
        return Uri.parse("content://com.example.jdoe.waterbalance.StorageProvider/water");
    }
}
