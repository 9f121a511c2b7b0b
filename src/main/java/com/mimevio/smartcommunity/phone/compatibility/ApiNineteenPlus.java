/*
 * Schedules an alarm for the exact given time with setExact; Compatibility calls it on KitKat and
 * later.
 */
package com.mimevio.smartcommunity.phone.compatibility;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ApiNineteenPlus {

    public static void scheduleAlarm(AlarmManager alarmManager, int rtcWakeup, long timeInMillis, PendingIntent pendingIntent) {
        // Checked again, so a direct call on an older runtime falls back to set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(rtcWakeup, timeInMillis, pendingIntent);
        } else {
            alarmManager.set(rtcWakeup, timeInMillis, pendingIntent);
        }
    }

}
