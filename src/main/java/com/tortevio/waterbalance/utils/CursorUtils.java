/*
 * Reads typed values from the cursor's current row by column name. Each getter with a default
 * looks up the index with getColumnIndex and returns the default when the column is absent (-1) or
 * holds SQL NULL. The short forms use null, 0 or false as the default. For example, getInt on a
 * NULL "size" column returns 0, or 5 if 5 is passed as the default.
 */
package com.tortevio.waterbalance.utils;

import android.database.Cursor;

public class CursorUtils {

	public static boolean isNull(Cursor cursor, String columnName) {
		// The index goes to Cursor.isNull directly, with no -1 check.
		return cursor.isNull(cursor.getColumnIndex(columnName));
	}

	public static String getString(Cursor cursor, String columnName) {
		return getString(cursor, columnName, null);
	}

	public static String getString(Cursor cursor, String columnName, String defaultValue) {
		int index = cursor.getColumnIndex(columnName);
		return index == -1 || cursor.isNull(index) ? defaultValue : cursor.getString(index);
	}

	public static int getInt(Cursor cursor, String columnName) {
		return getInt(cursor, columnName, 0);
	}

	public static int getInt(Cursor cursor, String columnName, int defaultValue) {
		int index = cursor.getColumnIndex(columnName);
		return index == -1 || cursor.isNull(index) ? defaultValue : cursor.getInt(index);
	}

	public static long getLong(Cursor cursor, String columnName) {
		return getLong(cursor, columnName, 0);
	}

	public static long getLong(Cursor cursor, String columnName, long defaultValue) {
		int index = cursor.getColumnIndex(columnName);
		return index == -1 || cursor.isNull(index) ? defaultValue : cursor.getLong(index);
	}

	public static float getFloat(Cursor cursor, String columnName) {
		// The int 0 widens to 0f.
		return getFloat(cursor, columnName, 0);
	}

	public static float getFloat(Cursor cursor, String columnName, float defaultValue) {
		int index = cursor.getColumnIndex(columnName);
		return index == -1 || cursor.isNull(index) ? defaultValue : cursor.getFloat(index);
	}

	public static double getDouble(Cursor cursor, String columnName) {
		return getDouble(cursor, columnName, 0);
	}

	public static double getDouble(Cursor cursor, String columnName, double defaultValue) {
		int index = cursor.getColumnIndex(columnName);
		return index == -1 || cursor.isNull(index) ? defaultValue : cursor.getDouble(index);
	}

	public static boolean getBoolean(Cursor cursor, String columnName) {
		return getBoolean(cursor, columnName, false);
	}

	public static boolean getBoolean(Cursor cursor, String columnName, boolean defaultValue) {
		int index = cursor.getColumnIndex(columnName);
		// Any stored integer above 0 counts as true, so 1 or 2 give true and 0 or -1 give false.
		return index == -1 || cursor.isNull(index) ? defaultValue : cursor.getInt(index) > 0;
	}
}
