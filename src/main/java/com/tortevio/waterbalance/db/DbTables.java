/*
 * Names the two SQLite tables and their columns, and holds the statements that create and drop
 * them. Both tables use an autoincrementing integer key.
 */
package com.tortevio.waterbalance.db;

public class DbTables {

    public static final class WaterTable {
        public static final String TABLE_NAME = "water_table";
        public static final String ID = "id";
        /**
         * The constant TIMESTAMP maps to the column drink_time. DbHelper compares it as a long
         * against DateUtils.getCurrentTimeMillis.
         */
        public static final String TIMESTAMP = "drink_time";
        public static final String CUP_SIZE = "cup_size";

        public static final String CREATE_QUERY = "CREATE TABLE " + TABLE_NAME + "(" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TIMESTAMP + " INTEGER, " +
            CUP_SIZE + " INTEGER)";

        public static final String DROP_QUERY = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    public static final class CupTable {
        public static final String TABLE_NAME = "cup_table";
        public static final String ID = "id";
        public static final String CUP_SIZE = "cup_size";
        /**
         * Declared INTEGER, and a boolean put through ContentValues is stored as 1 or 0.
         */
        public static final String PERSONAL = "personal";

        public static final String CREATE_QUERY = "CREATE TABLE " + TABLE_NAME + "(" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            CUP_SIZE + " INTEGER, " +
            PERSONAL + " INTEGER)";

        public static final String DROP_QUERY = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }
}
