/*
 * Reads rows from the content provider at the subclass's URI, asking for all columns, and turns
 * each row into an item through the subclass's convertCursorToItem.
 */
package com.tortevio.waterbalance.db.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDAO<T> {
    protected Context context;

    public BaseDAO(Context context) {
        this.context = context;
    }

    public T getItem(String selection, String[] selectionArgs, String orderBy) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri contentUri = getContentUri();

        Cursor cursor = contentResolver.query(contentUri, null, selection, selectionArgs, orderBy);
        try {
            // Only the first row is converted, so with orderBy the sort decides which row is
            // returned; no rows gives null, and the finally closes the cursor either way.
            if (cursor.moveToFirst()) {
                return convertCursorToItem(cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public List<T> getAll(String selection, String[] selectionArgs, String orderBy) {
        List<T> tList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Uri contentUri = getContentUri();

        Cursor cursor = contentResolver.query(contentUri, null, selection, selectionArgs, orderBy);
        // Starting before the first row, moveToNext visits every row; no rows yield an empty list.
        while (cursor.moveToNext()) {
            tList.add(convertCursorToItem(cursor));
        }
        cursor.close();

        return tList;
    }

    protected abstract T convertCursorToItem(Cursor cursor);

    protected abstract Uri getContentUri();
}
