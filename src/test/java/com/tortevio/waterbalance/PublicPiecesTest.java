/*
 * Checks parts the screen tests do not reach. WaterDAO is run against WaterProvider, an in-memory
 * table behind DrinkedWater's content uri, and each cursor the provider hands out must be closed
 * afterwards. DbHelper's reads go through a second connection whose cursor factory records every
 * cursor. A last test calls PieChart, TimePreference, DialogUtils, DbHelper.clear and the app
 * component one after another and checks the visible result of each.
 */
package com.tortevio.waterbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.tortevio.waterbalance.core.module.FragmentModule;
import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.loader.WaterDAO;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.preferences.TimePreference;
import com.tortevio.waterbalance.ui.PieChart;
import com.tortevio.waterbalance.utils.DateUtils;
import com.tortevio.waterbalance.utils.DialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class PublicPiecesTest {

	@Test
	public void waterDaoSumsTodaysRecordsFromItsProvider() {
		// Registers WaterProvider under the authority of DrinkedWater's uri, so the resolver calls
		// below and WaterDAO's queries reach it.
		Robolectric.setupContentProvider(WaterProvider.class, DrinkedWater.getContentUri().getAuthority());
		long now = DateUtils.getCurrentTimeMillis();
		// Yesterday's last moment and a record still to come are not today's.
		long[][] rows = {{DateUtils.getTodaysStartTimestamp(), 500}, {now - 1000, 300}, {now, 200}, {now + 60000, 1000}};
		for (long[] row : rows) {
			ContentValues values = new ContentValues();
			values.put(DrinkedWater.COLUMN_TIMESTAMP, row[0]);
			values.put(DrinkedWater.COLUMN_CUPSIZE, row[1]);
			TestApp.app().getContentResolver().insert(DrinkedWater.getContentUri(), values);
		}

		// Only 300 + 200 = 500 counts: the row at the day boundary and the row a minute ahead are
		// both left out.
		assertEquals(500, new WaterDAO(TestApp.app()).getTodayDrinkedWater());
		assertEquals(300, new WaterDAO(TestApp.app()).getItem("cupSize = ?", new String[] {"300"}, null).cupSize);
		// Every query the DAO made through the provider was recorded there, and each of those
		// cursors must have been closed by the DAO.
		for (Cursor cursor : WaterProvider.cursors) {
			assertTrue(cursor.isClosed());
		}
	}

	@Test
	public void dbHelperReadsCloseTheirCursors() {
		List<Cursor> cursors = new ArrayList<>();
		// Opens the helper's own database file a second time with a factory that keeps each cursor
		// it builds. The subclass returns this connection from getReadableDatabase, so the
		// helper's reads go through the factory.
		SQLiteDatabase tracked = SQLiteDatabase.openDatabase(
				DbHelper.getInstance(TestApp.app()).getReadableDatabase().getPath(), (db, driver, table, query) -> {
					cursors.add(new SQLiteCursor(driver, table, query));
					return cursors.get(cursors.size() - 1);
				}, SQLiteDatabase.OPEN_READWRITE);
		DbHelper db = new DbHelper(TestApp.app()) {
			@Override
			public SQLiteDatabase getReadableDatabase() {
				return tracked;
			}
		};
		db.getTodayDrinkedWater();
		db.getLastDrinkedCup();
		db.getDrinkedCupsForPeriod(0, Long.MAX_VALUE);
		db.getAllCups();
		db.isCupExists(150, tracked);
		// Five reads made five cursors, one each, and all of them were closed before returning.
		assertEquals(5, cursors.size());
		for (Cursor cursor : cursors) {
			assertTrue(cursor.isClosed());
		}
	}

	@Test
	public void otherPiecesWorkWhenCalled() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// Measured at 300 x 200 so the drawing has a size. The fractions are turned into angles
		// out of 360: the second arc starts at 0.25 x 360 = 90, and the third starts at 180 and
		// sweeps 0.5 x 360 = 180.
		PieChart chart = new PieChart(activity);
		chart.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		chart.setValues(new float[] {0.25f, 0.25f, 0.5f});
		Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
		chart.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		assertEquals(3, drawn.getArcPaintHistoryCount());
		assertEquals(90f, drawn.getDrawnArc(1).startAngle, 0);
		assertEquals(180f, drawn.getDrawnArc(2).startAngle, 0);
		assertEquals(180f, drawn.getDrawnArc(2).sweepAngle, 0);

		TimePreference time = new TimePreference(activity);
		time.setKey("reminderStartTime");
		// The preference is added to a screen before performClick so it can open its dialog and
		// save into shared preferences.
		PreferenceScreen screen = new PreferenceManager(activity, 100).createPreferenceScreen(activity);
		screen.addPreference(time);
		time.performClick(screen);
		AlertDialog timeDialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The TimePicker is the first child of the dialog's custom view.
		TimePicker picker = (TimePicker) ((ViewGroup) timeDialog.findViewById(android.R.id.custom)).getChildAt(0);
		picker.setHour(7);
		picker.setMinute(5);
		timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 7 and 5 are stored as zero-padded "07:05".
		assertEquals("07:05", time.getSharedPreferences().getString("reminderStartTime", null));

		// A one-item array, because the lambda cannot assign to a local variable.
		boolean[] ran = {false};
		DialogUtils.showStyledDialog(activity, "Title", "Content", "OK", () -> ran[0] = true);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ran[0]);

		DbHelper db = DbHelper.getInstance(TestApp.app());
		db.insertWater(new DrinkedWater(DateUtils.getCurrentTimeMillis(), 250));
		// clear empties both the cups and today's water records.
		db.clear();
		assertTrue(db.getAllCups().isEmpty());
		assertEquals(0, db.getTodayDrinkedWater());

		Fragment fragment = new Fragment();
		// The fragment subcomponent built from a FragmentModule returns the very fragment that was
		// given to that module.
		assertSame(fragment, WaterApplication.getComponent().addFragmentComponent(new FragmentModule(fragment)).fragment());
	}

	/** The storage provider that DrinkedWater's uri names: a "water" table in memory. */
	public static class WaterProvider extends ContentProvider {
		/**
		 * Static so the test can reach the cursors that the resolver obtained through this
		 * provider.
		 */
		static final List<Cursor> cursors = new ArrayList<>();
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// A database without a path lives in memory; its column names match the cupSize
			// selection used by the test.
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE water (timestamp INTEGER, cupSize INTEGER)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The cursor is recorded before it is returned, so the test can later check that the
			// caller closed it.
			cursors.add(db.query("water", projection, selection, selectionArgs, null, null, sortOrder));
			return cursors.get(cursors.size() - 1);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			db.insert("water", null, values);
			return uri;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
