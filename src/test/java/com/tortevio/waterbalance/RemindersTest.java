/*
 * Tests the reminder chain end to end. The Joda clock is fixed at 15:00 today, and Robolectric's
 * alarm and notification shadows show what the app scheduled and posted. fireAlarm takes the
 * pending alarm and sends its PendingIntent as the alarm service would, then idles so the receiver
 * runs. The tests change the water drunk, the target, the notification setting or send a boot
 * broadcast, then check the notification posted, if any, and the alarm that follows.
 */
package com.tortevio.waterbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.utils.DateUtils;
import com.tortevio.waterbalance.utils.PreferenceUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

	/**
	 * Worked out once, when the class loads, from the real date in the default zone.
	 */
	private static final long FIFTEEN_O_CLOCK = new DateTime().withTime(15, 0, 0, 0).getMillis();

	private ShadowAlarmManager alarms;
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() throws Exception {
		// 15:00 today lies inside the default 10:00-21:00 reminder window whatever the real time.
		DateTimeUtils.setCurrentMillisFixed(FIFTEEN_O_CLOCK);
		// These shadows keep scheduled alarms and posted notifications in memory so the tests can
		// inspect them.
		alarms = shadowOf((AlarmManager) TestApp.app().getSystemService(Context.ALARM_SERVICE));
		notifications = shadowOf((NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@After
	public void tearDown() throws Exception {
		// The system clock comes back so that later tests do not run at a frozen time.
		DateTimeUtils.setCurrentMillisSystem();
	}

	@Test
	public void alarmWithNothingDrunkPostsNotificationAndSchedulesNextInAnHour() throws Exception {
		// The app's start has scheduled the first alarm.
		Intent fired = fireAlarm();

		assertEquals(1, notifications.getAllNotifications().size());
		Notification notification = notifications.getAllNotifications().get(0);
		// The notification's title and text are the extras carried by the alarm that fired, and
		// tapping it opens MainActivity.
		assertEquals(fired.getStringExtra("title"), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(fired.getStringExtra("message"), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.big_ic_notification, notification.getSmallIcon().getResId());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
		// Checked against the real clock, not the fixed one: the next alarm must fall within a
		// minute of one hour from now.
		assertTrue(Math.abs(next.triggerAtTime - System.currentTimeMillis() - 60 * 60 * 1000) < 60 * 1000);
		Intent nextIntent = shadowOf(next.operation).getSavedIntent();
		assertEquals(TestApp.app().getString(R.string.notification_title), nextIntent.getStringExtra("title"));
		assertTrue(Arrays.asList(TestApp.app().getResources().getStringArray(R.array.notification_message_array))
				.contains(nextIntent.getStringExtra("message")));
	}

	@Test
	public void alarmFollowsThePaceAndStopsForTheDayAtTheTarget() throws Exception {
		// 11 h window for 1100 ml: at 15:00 the even pace is 500 ml.
		PreferenceUtils.setWaterTarget(TestApp.app(), 1100);
		drink(400);
		fireAlarm();
		assertEquals(1, notifications.getAllNotifications().size());

		((NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// 600 ml is past the 500 ml pace, so no notification is posted, but the following alarm is
		// still a regular reminder.
		drink(200);
		fireAlarm();
		assertTrue(notifications.getAllNotifications().isEmpty());
		assertEquals(TestApp.app().getString(R.string.notification_title),
				shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("title"));

		// 1100 ml reaches the target, so nothing is posted and the next alarm is the first
		// reminder of tomorrow at 10:00, with the first-notification title and message.
		drink(500);
		fireAlarm();
		assertTrue(notifications.getAllNotifications().isEmpty());
		ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
		assertEquals(new DateTime(FIFTEEN_O_CLOCK).plusDays(1).withTime(10, 0, 0, 0).getMillis(), next.triggerAtTime);
		Intent nextIntent = shadowOf(next.operation).getSavedIntent();
		assertEquals(TestApp.app().getString(R.string.first_notification_title), nextIntent.getStringExtra("title"));
		assertEquals(TestApp.app().getString(R.string.first_notification_message), nextIntent.getStringExtra("message"));
	}

	@Test
	public void alarmPostsNothingWithNotificationsSwitchedOffInSettings() throws Exception {
		PreferenceUtils.setCanShowTutorial(TestApp.app(), false);
		Activity main = TestApp.launch().get();
		shadowOf(main).clickMenuItem(R.id.action_settings);
		// The settings screen is started from the intent the menu click recorded, and a click on
		// its notification row switches notifications off.
		Activity settings = TestApp.start(shadowOf(TestApp.app()).getNextStartedActivity());
		settings.findViewById(R.id.prefs_notification_layout).performClick();
		assertFalse(PreferenceUtils.isNotificationEnabled(TestApp.app()));

		fireAlarm();

		assertTrue(notifications.getAllNotifications().isEmpty());
		// With notifications off nothing is posted, yet the alarm is still rescheduled.
		assertNotNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void bootSchedulesTheAlarmAgainstTheUsersTarget() {
		// The app's start scheduled one; a reboot clears the alarms.
		assertEquals(1, alarms.getScheduledAlarms().size());
		// Removing the alarm stands for the reboot that clears it.
		WaterAlarmManager.cancelAlarm(TestApp.app());
		assertNull(alarms.peekNextScheduledAlarm());
		PreferenceUtils.setWaterTarget(TestApp.app(), 3000);
		drink(2600);

		// The boot broadcast reaches the app's receiver, and idling lets it schedule the alarm
		// again.
		TestApp.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		TestApp.idle();

		// 2600 of 3000 ml: the target is not reached, so the next reminder comes in an hour.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(TestApp.app().getString(R.string.notification_title),
				shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("title"));
	}

	/** Sends the pending alarm's broadcast as the alarm service would; returns its intent. */
	private Intent fireAlarm() throws Exception {
		// getNextScheduledAlarm removes the alarm from the shadow's list, so a peek afterwards
		// sees only what the receiver schedules next.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// Copied before sending, so the extras returned are the ones the alarm was scheduled with.
		Intent intent = new Intent(shadowOf(alarm.operation).getSavedIntent());
		alarm.operation.send();
		TestApp.idle();
		return intent;
	}

	private void drink(int ml) {
		DbHelper.getInstance(TestApp.app()).insertWater(new DrinkedWater(DateUtils.getCurrentTimeMillis(), ml));
	}
}
