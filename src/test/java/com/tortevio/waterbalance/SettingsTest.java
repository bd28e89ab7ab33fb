/*
 * Drives the settings screen through Robolectric. It covers the unit switch and how the daily goal
 * is stored, the reset and clear dialogs, the rows that toggle notifications, share, rate or open
 * other screens, and the wake-up time editor. settings() launches the launcher activity, clicks
 * its settings menu item and builds the activity the app asked to start; row() does the same for a
 * row of that screen. The helpers pick and answer click a dialog button, then drain the main
 * looper so its effects are visible to the assertions.
 */
package com.tortevio.waterbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorActivity;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryActivity;
import com.tortevio.waterbalance.ui.settings.WakeUpPreferenceActivity;
import com.tortevio.waterbalance.utils.DateUtils;
import com.tortevio.waterbalance.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Set by each settings() call; the unit test pauses it before the settings screen and resumes
	 * it afterwards, so it shows the new goal.
	 */
	private ActivityController<? extends Activity> main;

	@Before
	public void setUp() throws Exception {
		// Clears the tutorial preference before every test, so each launch starts with it off.
		PreferenceUtils.setCanShowTutorial(TestApp.app(), false);
	}

	private ActivityController<SettingsActivity> settings() throws Exception {
		main = TestApp.launch();
		// The menu click only records a start intent on the shadow; started() turns that intent
		// into a running activity.
		shadowOf(main.get()).clickMenuItem(R.id.action_settings);
		return started();
	}

	/**
	 * The click must start an activity; otherwise getNextStartedActivity gives null and
	 * startController fails on intent.getComponent().
	 */
	private <T extends Activity> ActivityController<T> row(Activity settings, int id) throws Exception {
		settings.findViewById(id).performClick();
		return started();
	}

	private static <T extends Activity> ActivityController<T> started() throws Exception {
		// getNextStartedActivity removes the intent it returns, so each call sees only the latest
		// start that no earlier call has taken.
		return TestApp.startController(shadowOf(TestApp.app()).getNextStartedActivity());
	}

	@Test
	public void imperialUnitConvertsGoalAndGoalTypedIsStoredInMl() throws Exception {
		ActivityController<SettingsActivity> controller = settings();
		SettingsActivity settings = controller.get();
		EditText goal = settings.findViewById(R.id.preferences_daily_goal);
		TextView unit = settings.findViewById(R.id.preferences_daily_goal_metric);
		// The goal field is shown in ml first, with the value 2500.
		assertEquals("2500", goal.getText().toString());

		TestApp.pick(settings, R.id.prefs_unit_layout, R.id.imperial);

		assertTrue(PreferenceUtils.isImperialMetrics(settings));
		assertEquals(settings.getString(R.string.pref_unit_of_measure_entries_imperial),
				((TextView) settings.findViewById(R.id.preferences_unit)).getText().toString());
		// The conversion uses 30 ml per ounce: 2500 / 30 = 83.3, which is shown as 83.
		assertEquals("83", goal.getText().toString());
		assertEquals("oz", unit.getText().toString());

		// The main activity is paused before the settings screen, as it would be while covered by
		// it.
		main.pause();
		goal.setText("");
		controller.pause();
		// The goal is written when the screen pauses, and an empty field leaves the stored 2500 in
		// place.
		assertEquals(2500, PreferenceUtils.getWaterTarget(settings));
		controller.resume();
		goal.setText("100");
		controller.pause();
		// 100 oz typed is stored as 100 × 30 = 3000 ml.
		assertEquals(3000, PreferenceUtils.getWaterTarget(settings));

		main.resume();
		// Resuming the main screen starts background work; idle() drains it before the visible
		// texts are read in ounces.
		TestApp.idle();
		List<String> texts = TestApp.texts(main.get().getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("0 / 100 oz"));
		assertTrue(texts.toString(), texts.contains("16 oz"));
	}

	@Test
	public void resetTodayAsksFirstAndKeepsYesterday() throws Exception {
		long today = DateUtils.getTodaysStartTimestamp();
		DbHelper db = DbHelper.getInstance(TestApp.app());
		// One drink an hour before today's start, which belongs to yesterday.
		db.insertWater(new DrinkedWater(today - 3600000L, 300));
		// One drink 1 ms after today's start.
		db.insertWater(new DrinkedWater(today + 1, 250));
		SettingsActivity settings = settings().get();

		settings.findViewById(R.id.prefs_reset_day_history).performClick();
		// Cancelling the dialog deletes nothing, so both rows remain.
		answer(DialogInterface.BUTTON_NEGATIVE);
		// The range 0 to Long.MAX_VALUE covers every stored timestamp.
		assertEquals(2, db.getDrinkedCupsForPeriod(0, Long.MAX_VALUE).size());

		settings.findViewById(R.id.prefs_reset_day_history).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		List<DrinkedWater> left = db.getDrinkedCupsForPeriod(0, Long.MAX_VALUE);
		// Confirming the reset removes only today's 250 ml drink.
		assertEquals(1, left.size());
		assertEquals(300, left.get(0).cupSize);

		settings.findViewById(R.id.prefs_clear_all_history).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		// Clearing all history also removes yesterday's drink.
		assertTrue(db.getDrinkedCupsForPeriod(0, Long.MAX_VALUE).isEmpty());
	}

	@Test
	public void rowsFlipNotificationsShareRateAndOpenScreens() throws Exception {
		SettingsActivity settings = settings().get();

		settings.findViewById(R.id.prefs_notification_layout).performClick();
		// One click on the row leaves notifications disabled.
		assertFalse(PreferenceUtils.isNotificationEnabled(settings));

		settings.findViewById(R.id.prefs_share_app).performClick();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share text is wrapped in a chooser intent and read back from its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(PreferenceUtils.getReferralUrl(settings)));

		settings.findViewById(R.id.prefs_rate_app).performClick();
		assertTrue(shadowOf(settings).getNextStartedActivity().getData().toString().contains("details?id="));

		// Pairs with screens by index: each row must start the activity at the same position.
		int[] rows = {R.id.prefs_onboarding, R.id.prefs_cups_editor_layout, R.id.prefs_cups_history_layout,
				R.id.prefs_night_layout};
		Class<?>[] screens = {OnboardActivity.class, CupsEditorActivity.class,
				CupsHistoryActivity.class, WakeUpPreferenceActivity.class};
		for (int i = 0; i < rows.length; i++) {
			// Each click's intent is taken by the next line, so the next iteration sees only its
			// own.
			settings.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void wakeUpRefusesEqualTimesAndSavesOtherwise() throws Exception {
		SettingsActivity settings = settings().get();
		ActivityController<WakeUpPreferenceActivity> wake = row(settings, R.id.prefs_night_layout);
		TextView wakeUp = wake.get().findViewById(R.id.wakeup_time_textview);
		TextView sleep = wake.get().findViewById(R.id.sleep_time_textview);
		// Wake-up 10:00 and sleep 21:00 are shown before anything has been saved.
		assertEquals("10:00", wakeUp.getText().toString());
		assertEquals("21:00", sleep.getText().toString());

		// A wake-up time equal to the sleep time is refused on save: a toast appears, the screen
		// stays open and 10:00 is kept.
		pick(wakeUp, 21, 0);
		shadowOf(wake.get()).clickMenuItem(R.id.action_save);
		assertEquals(settings.getString(R.string.icorrect_time), ShadowToast.getTextOfLatestToast());
		assertFalse(wake.get().isFinishing());
		assertEquals("10:00", PreferenceUtils.getStartDayTime(settings));

		pick(wakeUp, 7, 5);
		shadowOf(wake.get()).clickMenuItem(R.id.action_save);
		assertTrue(wake.get().isFinishing());
		// Saved times keep a one-digit hour: 7 h 5 min is stored as "7:05".
		assertEquals("7:05", PreferenceUtils.getStartDayTime(settings));
		assertEquals("21:00", PreferenceUtils.getEndayTime(settings));

		wake = row(settings, R.id.prefs_night_layout);
		assertEquals("7:05", ((TextView) wake.get().findViewById(R.id.wakeup_time_textview)).getText().toString());
		pick(wake.get().findViewById(R.id.sleep_time_textview), 23, 30);
		// Leaving through the up button finishes without saving, so the 23:30 sleep time is
		// dropped and 21:00 remains.
		shadowOf(wake.get()).clickMenuItem(android.R.id.home);
		assertTrue(wake.get().isFinishing());
		assertEquals("21:00", PreferenceUtils.getEndayTime(settings));
	}

	private static void pick(TextView time, int hour, int minute) {
		time.performClick();
		// The time view's click opens a TimePickerDialog, which is fetched as the newest dialog;
		// it must use the 24-hour format.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(picker).getIs24HourView());
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's listener posts work, so the looper is drained before the caller
		// checks the picked time.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void answer(int button) {
		// Clicks a button of the newest AlertDialog, such as BUTTON_POSITIVE to confirm or
		// BUTTON_NEGATIVE to cancel.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
