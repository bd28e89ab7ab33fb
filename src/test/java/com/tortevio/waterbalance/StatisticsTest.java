/*
 * Checks the statistics screen opened from the main menu, along with DateUtils' week label and
 * today test in zones with an offset. The texts a tab's column chart draws are captured by drawing
 * the chart onto a Canvas that records each drawText call; they come three per column: percent,
 * unit and amount. openStatistics builds the started activity and advances the clock past the
 * chart animation. page selects a tab and finds its fragment by the "android:switcher:" tag that a
 * FragmentPagerAdapter gives its pages.
 */
package com.tortevio.waterbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.utils.DateUtils;
import com.tortevio.waterbalance.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	/**
	 * One day in milliseconds, 86,400,000.
	 */
	private static final long DAY = AlarmManager.INTERVAL_DAY;

	/** DbHelper's singleton outlives the Application of the previous test: start each on a new one. */
	@Before
	public void setUp() throws Exception {
		PreferenceUtils.setCanShowTutorial(TestApp.app(), false);
		// With a 2000 ml target, 400 ml is 20% and 1500 ml is 75% of a day.
		PreferenceUtils.setWaterTarget(TestApp.app(), 2000);
	}

	@Test
	public void weekHasAColumnPerDayWithTheDrinksOfTwoDays() throws Exception {
		long now = DateUtils.getCurrentTimeMillis();
		// Today's column in the week: whole days since the week's start, so 2.5 days gives column
		// 2.
		int today = (int) ((now - DateUtils.getCurrentWeekStartTimeStamp()) / DAY);
		// Yesterday, unless today is the first column, then tomorrow; either way both days stay in
		// the same week.
		int otherDay = today > 0 ? today - 1 : today + 1;
		long otherTime = now + (otherDay - today) * DAY;
		DbHelper.getInstance(TestApp.app()).insertWater(new DrinkedWater(otherTime, 1500));
		Activity main = TestApp.launch().get();
		// Clicks the cup view tagged with the Integer 400; the week then shows 400 ml today, so
		// the click logs a 400 ml drink.
		main.findViewById(R.id.snapping_recycler).findViewWithTag(400).performClick();
		Activity chart = openStatistics(main);

		List<String> week = columns(chart, 0);
		// Seven day columns, three texts each.
		assertEquals(7 * 3, week.size());
		assertEquals(List.of("20%", "ml", "400"), week.subList(today * 3, today * 3 + 3));
		assertEquals(List.of("75%", "ml", "1500"), week.subList(otherDay * 3, otherDay * 3 + 3));
		// The day after the later of the two, wrapping at 7. Today 6 and other day 5 gives column
		// 0, which holds no drinks.
		int noDrinks = (Math.max(today, otherDay) + 1) % 7;
		assertEquals(List.of("0%", "ml", "0"), week.subList(noDrinks * 3, noDrinks * 3 + 3));

		// A month: a column per week, the target times 7.
		boolean sameMonth = DateUtils.getMonthStartTimestamp(otherTime) == DateUtils.getCurrentMonthStartTimestamp();
		// Near the start of a month the other day may fall in the month before, and then it does
		// not count toward this week's total in the month tab.
		int thisWeek = 400 + (sameMonth ? 1500 : 0);
		List<String> month = columns(chart, 1);
		// The percent is drawn two texts before the amount. A 1900 ml week gives 1900 × 100 /
		// 14000 = 13 (integer division), so "13%".
		assertEquals(thisWeek * 100 / (2000 * 7) + "%", month.get(month.indexOf("" + thisWeek) - 2));
	}

	@Test
	public void tabsShowTheirEmptyViewWhenNothingWasDrunkInTheirRange() throws Exception {
		Activity main = TestApp.launch().get();
		// With no drinks stored, the week tab shows its empty view.
		assertEquals(View.VISIBLE, page(openStatistics(main), 0).findViewById(R.id.empty_statistics_container)
				.getVisibility());

		// 40 days back lies outside both the week range and the month range, but inside the half
		// year.
		long longAgo = DateUtils.getCurrentTimeMillis() - 40 * DAY;
		DbHelper.getInstance(main).insertWater(new DrinkedWater(longAgo, 3100));
		Activity chart = openStatistics(main);
		for (int tab = 0; tab < 2; tab++) {
			assertEquals(View.VISIBLE, page(chart, tab).findViewById(R.id.empty_statistics_container).getVisibility());
			assertEquals(View.GONE, page(chart, tab).findViewById(R.id.chart).getVisibility());
		}
		// Half a year: a column per month, that month's target being the days in it times the target.
		Calendar month = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		month.setTimeInMillis(longAgo);
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The number of months back is found by dividing the gap between month starts by 28 days,
		// because a month spans 28 to 31 days. A 31-day gap gives 1, so the column is 5, and
		// column 6 is the current month.
		int column = 6 - (int) ((DateUtils.getCurrentMonthStartTimestamp() - DateUtils.getMonthStartTimestamp(longAgo)) / (28 * DAY));
		List<String> halfYear = columns(chart, 2);
		assertEquals(7 * 3, halfYear.size());
		// For a 31-day month: 3100 × 100 / (2000 × 31) = 5, so "5%".
		assertEquals(List.of(3100 * 100 / (2000 * days) + "%", "ml", "3100"), halfYear.subList(column * 3, column * 3 + 3));
	}

	@Test
	public void weekLabelAndTodayHoldInZonesWithAnOffset() {
		// Saves the default zone; the finally block restores it so later tests keep their own
		// zone.
		TimeZone zone = TimeZone.getDefault();
		try {
			// West of UTC, the month tab's week labels started a day early.
			TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
			long weekStart = DateUtils.getCurrentWeekStartTimeStamp();
			Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			day.setTimeInMillis(weekStart);
			// The label must begin with the week start's day of month in UTC, as two digits,
			// followed by " - ".
			assertTrue(DateUtils.formatWeekOfMonth(weekStart).startsWith(String.format("%02d - ", day.get(Calendar.DAY_OF_MONTH))));

			// East of UTC, a drink early in the morning and one late in the evening are both today's.
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
			long todayStart = DateUtils.getTodaysStartTimestamp();
			assertTrue(DateUtils.isToday(todayStart + AlarmManager.INTERVAL_HOUR));
			assertTrue(DateUtils.isToday(todayStart + 23 * AlarmManager.INTERVAL_HOUR));
			// An hour before today's start belongs to yesterday.
			assertFalse(DateUtils.isToday(todayStart - AlarmManager.INTERVAL_HOUR));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	private static Activity openStatistics(Activity main) throws Exception {
		shadowOf(main).clickMenuItem(R.id.action_graph);
		Activity chart = TestApp.start(shadowOf(TestApp.app()).getNextStartedActivity());
		// Lets the 500 ms column animation finish before any drawing is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		return chart;
	}

	/** The view of a tab's page, after selecting that tab. */
	private static View page(Activity chart, int tab) {
		((TabLayout) chart.findViewById(R.id.tabs)).getTabAt(tab).select();
		// Selecting a tab loads its data in the background; idle() lets that work finish first.
		TestApp.idle();
		// The column chart animates its values in over 500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		return ((FragmentActivity) chart).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
	}

	/** What a tab's column chart draws as text: per column its percent, the unit and the amount. */
	private static List<String> columns(Activity chart, int tab) {
		View view = page(chart, tab).findViewById(R.id.chart);
		final List<String> texts = new ArrayList<>();
		// The bitmap is sized to the laid-out chart. The overridden drawText records each text in
		// draw order instead of painting it.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		return texts;
	}
}
