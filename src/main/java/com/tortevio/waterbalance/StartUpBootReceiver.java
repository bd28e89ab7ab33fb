/*
 * Schedules the next water alarm through WaterAlarmManager whenever this receiver gets a
 * broadcast.
 */
package com.tortevio.waterbalance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartUpBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WaterAlarmManager.setNextAlarm(context);
    }
}
