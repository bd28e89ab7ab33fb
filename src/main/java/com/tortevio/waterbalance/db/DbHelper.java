/*
 * Owns the SQLite database of drink records and cup sizes. It creates both tables, seeds eight
 * default cups, and offers inserts, deletes and queries over them. Each write to the water table
 * ends in updateWater, which asks WaterWidgetProvider to update its widget and tells the water
 * listener. Each write to the cup table ends in updateCups for the cups listener. getInstance
 * hands out one shared helper, so its listeners reach every caller that uses it. "Today" means
 * after today's start timestamp, up to and including the current time.
 */
package com.tortevio.waterbalance.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.utils.CursorUtils;
import com.tortevio.waterbalance.utils.DataListener;
import com.tortevio.waterbalance.utils.DateUtils;
import com.tortevio.waterbalance.widget.WaterWidgetProvider;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Created on the first getInstance call, and the Context from that call is kept for widget
     * updates.
     */
    private static DbHelper instance;

    private static final int DB_VERSION = 1;

    /**
     * Used only by updateWater to refresh the widget.
     */
    private Context context;

    private DataListener cupsListener;
    private DataListener waterListener;

    public DbHelper(Context context) {
        super(context, "water_balance.db", null, DB_VERSION);
        this.context = context;
    }

    public static DbHelper getInstance(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (instance == null) {
            instance = new DbHelper(context);
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DbTables.WaterTable.CREATE_QUERY);
        db.execSQL(DbTables.CupTable.CREATE_QUERY);

        // The seeds go through the db passed in because calling getWritableDatabase from inside
        // onCreate fails as a recursive call. Each insert also fires updateCups if a listener is
        // already set.
        insertCup(new Cup(1000, false), db);
        insertCup(new Cup(700, false), db);
        insertCup(new Cup(500, false), db);
        insertCup(new Cup(400, false), db);
        insertCup(new Cup(300, false), db);
        insertCup(new Cup(240, false), db);
        insertCup(new Cup(180, false), db);
        insertCup(new Cup(150, false), db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // empty
    }

    public void insertWater(DrinkedWater water) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DbTables.WaterTable.TIMESTAMP, water.timestamp);
        values.put(DbTables.WaterTable.CUP_SIZE, water.cupSize);

        // The insert result is not checked, so listeners are notified whether or not a row was
        // added.
        db.insert(DbTables.WaterTable.TABLE_NAME, null, values);

        updateWater();
    }

    public void bulkInsertWater(List<DrinkedWater> waterList) {
        SQLiteDatabase db = getWritableDatabase();
        // All rows go into one transaction. An exception in the loop is swallowed and, without
        // setTransactionSuccessful, endTransaction rolls everything back, so either all rows are
        // stored or none. updateWater runs in both cases.
        db.beginTransaction();
        try {
            for (DrinkedWater water : waterList) {
                ContentValues values = new ContentValues();
                values.put(DbTables.WaterTable.TIMESTAMP, water.timestamp);
                values.put(DbTables.WaterTable.CUP_SIZE, water.cupSize);

                db.insert(DbTables.WaterTable.TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception ignore) {
        } finally {
            db.endTransaction();
        }

        updateWater();
    }

    public void bulkInsertCup(List<Cup> cups) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Cup cup : cups) {
                // The check runs on the same connection inside the transaction, so it also sees
                // rows added earlier in this loop. A list holding 250 twice adds one row.
                if (isCupExists(cup.cupSize, db)) continue;

                ContentValues values = new ContentValues();
                values.put(DbTables.CupTable.PERSONAL, cup.isPersonal);
                values.put(DbTables.CupTable.CUP_SIZE, cup.cupSize);

                db.insert(DbTables.CupTable.TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception ignore) {
        } finally {
            db.endTransaction();
        }

        updateCups();
    }

    public long insertCup(Cup cup, SQLiteDatabase db) {
        // This check keeps cup sizes unique. After seeding, inserting a 500 cup returns -1 and
        // does not notify the cups listener.
        if (isCupExists(cup.cupSize, db)) return -1;

        ContentValues values = new ContentValues();
        values.put(DbTables.CupTable.PERSONAL, cup.isPersonal);
        values.put(DbTables.CupTable.CUP_SIZE, cup.cupSize);

        // SQLiteDatabase.insert returns the new row id, or -1 when the row is rejected.
        long id = db.insert(DbTables.CupTable.TABLE_NAME, null, values);

        updateCups();

        return id;
    }

    public long insertCup(Cup cup) {
        return insertCup(cup, getWritableDatabase());
    }

    public void removeCup(long cupId) {
        SQLiteDatabase db = getWritableDatabase();

        // The id is bound as text, and SQLite compares it numerically because the column has
        // INTEGER affinity.
        db.delete(DbTables.CupTable.TABLE_NAME,
            DbTables.CupTable.ID + " = ?", new String[] { cupId + "" });

        updateCups();
    }

    public void removeDrinkedCup(long drinkTime) {
        SQLiteDatabase db = getWritableDatabase();

        // Deletes every record whose timestamp equals drinkTime exactly, so records that share
        // that time are removed together.
        db.delete(DbTables.WaterTable.TABLE_NAME,
            DbTables.WaterTable.TIMESTAMP + " = ?", new String[] { drinkTime + "" });

        updateWater();
    }

    public void updateCupSize(Cup cup) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DbTables.CupTable.CUP_SIZE, cup.cupSize);

        // Only the size changes. The row is matched by cup.id and its personal flag is left as it
        // was.
        db.update(DbTables.CupTable.TABLE_NAME, values,
            DbTables.CupTable.ID + " = ?", new String[] { cup.id + "" });

        updateCups();
    }

    public int getTodayDrinkedWater() {
        SQLiteDatabase db = getReadableDatabase();
        int drinked = 0;

        // Sums the cup sizes in the range after today's start and up to now. A record exactly at
        // the start of the day, or dated after now, is left out. With records of 250 and 300 today
        // the result is 550, and with no records it is 0.
        Cursor cursor = db.query(DbTables.WaterTable.TABLE_NAME,
            null,
            DbTables.WaterTable.TIMESTAMP + " > ? and " + DbTables.WaterTable.TIMESTAMP + " <= ?",
            new String[] { DateUtils.getTodaysStartTimestamp() + "", DateUtils.getCurrentTimeMillis() + "" },
            null, null, null);
        while (cursor.moveToNext()) {
            drinked += CursorUtils.getInt(cursor, DbTables.WaterTable.CUP_SIZE);
        }
        cursor.close();

        return drinked;
    }

    public int getLastDrinkedCup() {
        SQLiteDatabase db = getReadableDatabase();
        int lastCupSize = 0;

        // Ordered newest first with a limit of 1, so the loop runs at most once.
        Cursor cursor = db.query(DbTables.WaterTable.TABLE_NAME,
            null,
            null, null,
            null, null, DbTables.WaterTable.TIMESTAMP + " DESC", "1");
        while (cursor.moveToNext()) {
            lastCupSize += CursorUtils.getInt(cursor, DbTables.WaterTable.CUP_SIZE);
        }
        cursor.close();

        // Falls back to 180 when the table is empty or the newest record has size 0.
        return lastCupSize == 0 ? 180 : lastCupSize;
    }

    public List<DrinkedWater> getDrinkedCupsForPeriod(long start, long end) {
        List<DrinkedWater> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        // Uses the same range as the today query, after start and up to end inclusive, and returns
        // records oldest first.
        Cursor cursor = db.query(DbTables.WaterTable.TABLE_NAME,
            null,
            DbTables.WaterTable.TIMESTAMP + " > ? and " + DbTables.WaterTable.TIMESTAMP + " <= ?",
            new String[] { start + "", end + "" },
            null, null, DbTables.WaterTable.TIMESTAMP + " ASC");
        while (cursor.moveToNext()) {
            list.add(new DrinkedWater(
                CursorUtils.getLong(cursor, DbTables.WaterTable.TIMESTAMP),
                CursorUtils.getInt(cursor, DbTables.WaterTable.CUP_SIZE)));
        }
        cursor.close();

        return list;
    }

    public List<Cup> getAllCups() {
        List<Cup> cups = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        // Cups come back newest first, by descending id.
        Cursor cursor = db.query(DbTables.CupTable.TABLE_NAME,
            null,
            null, null,
            null, null, DbTables.CupTable.ID + " DESC");
        while (cursor.moveToNext()) {
            cups.add(new Cup(CursorUtils.getInt(cursor, DbTables.CupTable.ID), CursorUtils.getInt(cursor, DbTables.CupTable.CUP_SIZE),
                CursorUtils.getBoolean(cursor, DbTables.CupTable.PERSONAL)));
        }
        cursor.close();

        return cups;
    }

    public boolean isCupExists(int cupSize, SQLiteDatabase db) {
        Cursor cursor = db.query(DbTables.CupTable.TABLE_NAME,
            null,
            DbTables.CupTable.CUP_SIZE + " = ? ", new String[] { cupSize + "" },
            null, null, DbTables.CupTable.ID + " DESC");

        // Only the row count matters, so the ordering clause has no effect on the result.
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public void clear() {
        SQLiteDatabase db = getWritableDatabase();
        // Removes the seeded default cups too, and they are not restored because onCreate runs
        // only when the database file is first created.
        db.delete(DbTables.CupTable.TABLE_NAME, null, null);
        db.delete(DbTables.WaterTable.TABLE_NAME, null, null);
        updateCups();
        updateWater();
    }

    public void clearAllWater() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(DbTables.WaterTable.TABLE_NAME, null, null);

        updateWater();
    }

    public void clearTodayWater() {
        SQLiteDatabase db = getWritableDatabase();

        // Uses the same range as getTodayDrinkedWater, so records dated after now are kept.
        db.delete(DbTables.WaterTable.TABLE_NAME,
            DbTables.WaterTable.TIMESTAMP + " > ? AND " + DbTables.WaterTable.TIMESTAMP + " <= ?",
            new String[] { DateUtils.getTodaysStartTimestamp() + "", DateUtils.getCurrentTimeMillis() + "" });

        updateWater();
    }

    public void setCupsListener(DataListener cupsListener) {
        // There is one listener slot per table, so setting a new listener replaces the old one and
        // passing null removes it.
        this.cupsListener = cupsListener;
    }

    public void setWaterListener(DataListener waterListener) {
        this.waterListener = waterListener;
    }

    private void updateCups() {
        if (cupsListener != null) {
            cupsListener.onDataChanged();
        }
    }

    private void updateWater() {
        // The widget is refreshed even when no water listener is set.
        WaterWidgetProvider.updateWidget(context);
        if (waterListener != null) {
            waterListener.onDataChanged();
        }
    }
}
