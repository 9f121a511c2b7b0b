/*
 * The single entry point for scheduling an alarm. It uses linphone's Version check to pick the
 * exact KitKat variant or the older set-based variant, based on the running SDK level.
 */
package com.mimevio.smartcommunity.phone.compatibility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

import org.linphone.mediastream.Version;

public class Compatibility {

    public static void scheduleAlarm(AlarmManager alarmManager, int rtcWakeup, long timeInMillis, PendingIntent pendingIntent) {
        if (Version.sdkAboveOrEqual(Build.VERSION_CODES.KITKAT)) {
            ApiNineteenPlus.scheduleAlarm(alarmManager, rtcWakeup, timeInMillis, pendingIntent);
        } else {
            ApiElevenPlus.scheduleAlarm(alarmManager, rtcWakeup, timeInMillis, pendingIntent);
        }
    }

}
