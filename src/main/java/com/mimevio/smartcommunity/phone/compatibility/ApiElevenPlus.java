/*
 * Schedules a one-shot alarm with AlarmManager.set, whose timing the platform may defer;
 * Compatibility uses it below KitKat.
 */
package com.mimevio.smartcommunity.phone.compatibility;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ApiElevenPlus {

    public static void scheduleAlarm(AlarmManager alarmManager, int rtcWakeup, long timeInMillis, PendingIntent pendingIntent) {
        alarmManager.set(rtcWakeup, timeInMillis, pendingIntent);
    }

}
