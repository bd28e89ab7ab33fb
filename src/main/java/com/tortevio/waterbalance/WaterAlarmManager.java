/*
 * Broadcast receiver that drives hydration reminders. setNextAlarm schedules a morning alarm when
 * now is outside the reminder window or today's target is met; otherwise it schedules an alarm one
 * hour ahead with a random message. Each alarm carries title and message extras back to onReceive.
 * onReceive decides from drinking pace whether to notify and then schedules the next alarm,
 * keeping the chain going. Every alarm uses request code CODE, so only one is pending at a time.
 * cancelAlarm can match it with null extras because PendingIntent matching ignores extras.
 */
package com.tortevio.waterbalance;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.utils.DateUtils;
import com.tortevio.waterbalance.utils.PreferenceUtils;

import java.util.Random;

public class WaterAlarmManager extends BroadcastReceiver {

	private static final String KEY_TITLE = "title";
	private static final String KEY_MESSAGE = "message";
	/**
	 * CODE is both the PendingIntent request code and the notification ID, so each new reminder
	 * notification replaces the previous one.
	 */
	public static final int CODE = 94;
	/**
	 * 1000 * 60 * 60 = 3,600,000 ms, which is one hour.
	 */
	private static final int REPEAT_TIME = 1000 * 60 * 60;

	/**
	 * Holds 2500 until the first onReceive reads the stored target.
	 */
	private static int waterTarget = 2500;

	@Override
	public void onReceive(Context context, Intent intent) {

		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
		// The wake lock keeps the CPU running until the next alarm is registered; it is released
		// as the last step.
		wl.acquire();

		waterTarget = PreferenceUtils.getWaterTarget(context);
		PreferenceUtils.setLastNotificationTime(context, System.currentTimeMillis());

		int todayWater = DbHelper.getInstance(context).getTodayDrinkedWater();
		// If nothing has been drunk today, a notification is always attempted; createNotification
		// may still drop it when notifications are disabled.
		if (todayWater == 0) {
			createNotification(context, intent.getExtras().getString(KEY_TITLE), intent.getExtras().getString(KEY_MESSAGE));
		} else {
			// Splits the reminder window into equal time slices, one per unit of the target. For
			// example, a 12-hour window is 43,200,000 ms; divided by a target of 2500 that gives
			// 17,280 ms per unit.
			long pieceOfWaterTime = DateUtils.getMillisBetweenStartAndEndNotificationTime(context) / waterTarget;

			// Notifies only when intake is at or behind pace. Continuing the example, 1000 drunk ×
			// 17,280 = 17,280,000 ms (4.8 h); if 6 h (21,600,000 ms) have passed since the window
			// started, the condition holds and a notification is shown.
			if (todayWater * pieceOfWaterTime <= DateUtils.getMillisBetweenStartNotificationTimeAndNow(context)) {
				createNotification(context, intent.getExtras().getString(KEY_TITLE), intent.getExtras().getString(KEY_MESSAGE));
			}
		}

		// The next alarm is set whether or not a notification was shown, so reminders keep firing.
		setNextAlarm(context);
		wl.release();
	}

	public static void cancelAlarm(Context context) {
		// If the alarm has been set, cancel it.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, CODE, WaterAlarmManager.createIntent(context, null, null), 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}


	private void createNotification(Context context, String title, String message) {
		// The early return comes before the analytics event, so "Shown" is only counted for
		// notifications that are actually posted.
		if (!PreferenceUtils.isNotificationEnabled(context)) return;
		WaterApplication.getAnalyticsTracker().trackEvent("Notification", "Shown");

		// Tapping the notification opens MainActivity. FLAG_CANCEL_CURRENT discards any earlier
		// PendingIntent with the same request code.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, MainActivity.createIntent(context), PendingIntent.FLAG_CANCEL_CURRENT);

		NotificationCompat.Builder b = new NotificationCompat.Builder(context);

		b.setContentIntent(contentIntent)
				.setSmallIcon(getNotificationIcon())
				.setAutoCancel(true)
				.setContentTitle(title)
				.setContentText(message);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(CODE, b.build());
	}

	private int getNotificationIcon() {
		// Lollipop and later use big_ic_notification; older releases fall back to the launcher
		// icon.
		boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
		return useWhiteIcon ? R.drawable.big_ic_notification : R.mipmap.ic_launcher;
	}

	public static Intent createIntent(Context context, String title, String message) {
		Intent intent = new Intent(context, WaterAlarmManager.class);
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TITLE, title);
		bundle.putString(KEY_MESSAGE, message);
		intent.putExtras(bundle);
		return intent;
	}

	public static void setNextAlarm(@NonNull Context context) {
		// Both window-boundary checks and the target check send the alarm to the morning. Only a
		// time inside the window, with the target not yet reached, gets an hourly alarm.
		if (DateUtils.isNowAfterLastDayReminder(context)) {
			setAlarmForTomorrowMorning(context);
			return;
		}

		if (DateUtils.isNowBeforeFirstDayReminder(context)) {
			setAlarmForTomorrowMorning(context);
			return;
		}

		if (DbHelper.getInstance(context).getTodayDrinkedWater() >= PreferenceUtils.getWaterTarget(context)) {
			setAlarmForTomorrowMorning(context);
			return;
		}

		setAlarmForNextHour(context);
	}

	private static void setAlarmForTomorrowMorning(@NonNull Context context) {
		cancelAlarm(context);
		setAlarm(context,
				context.getString(R.string.first_notification_title),
				context.getString(R.string.first_notification_message),
				DateUtils.getMorningNotificationTime(context));
	}

	private static void setAlarmForNextHour(@NonNull Context context) {
		cancelAlarm(context);
		Random random = new Random();
		String[] messages = context.getResources().getStringArray(R.array.notification_message_array);
		// nextInt(length) returns 0 to length−1, so any message in the array can be picked.
		int index = random.nextInt(messages.length);
		setAlarm(context, context.getString(R.string.notification_title), messages[index], System.currentTimeMillis() + REPEAT_TIME);
	}

	public static void setAlarm(Context context, String title, String message, long time) {
		cancelAlarm(context);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP takes wall-clock time and wakes the device. FLAG_UPDATE_CURRENT writes the
		// new title and message into the PendingIntent that shares CODE.
		alarmManager.set(AlarmManager.RTC_WAKEUP, time, PendingIntent.getBroadcast(context, CODE, WaterAlarmManager.createIntent(context, title, message), PendingIntent.FLAG_UPDATE_CURRENT));
	}
}
