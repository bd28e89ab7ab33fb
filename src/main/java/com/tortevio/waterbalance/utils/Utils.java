package com.tortevio.waterbalance.utils;

import android.app.PendingIntent;
import android.content.Context;

import com.tortevio.waterbalance.WaterAlarmManager;

public class Utils {

    /**
     * True while the reminder alarm is pending. FLAG_NO_CREATE only looks the PendingIntent up, so
     * this check never schedules anything itself. Extras are not compared, so the null title and
     * message still match the scheduled alarm.
     */
    public static boolean isNotificationAlarmServiceAlive(Context context) {
        return PendingIntent.getBroadcast(context, WaterAlarmManager.CODE,
                WaterAlarmManager.createIntent(context, null, null), PendingIntent.FLAG_NO_CREATE) != null;
    }
}
