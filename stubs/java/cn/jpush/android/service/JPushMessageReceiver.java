/* Stand-in for the JPush push SDK (not served by any registry): a plain replacement; pushes arrive
   as the broadcasts listed in JPushMessageReceiver. */
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Turns the push broadcasts into callbacks. A received notification is also shown (built by
 * getNotification); tapping it sends NOTIFICATION_OPENED back here with the same extras.
 */
public class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "cn.jpush.android.intent.NOTIFICATION_DISMISSED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    private static final String CHANNEL = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            CustomMessage m = new CustomMessage();
            m.message = intent.getStringExtra(EXTRA_MESSAGE);
            m.extra = intent.getStringExtra(EXTRA_EXTRA);
            onMessage(context, m);
            return;
        }
        NotificationMessage n = new NotificationMessage();
        n.notificationTitle = intent.getStringExtra(EXTRA_NOTIFICATION_TITLE);
        n.notificationContent = intent.getStringExtra(EXTRA_ALERT);
        n.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
        if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            int id = (int) System.currentTimeMillis();
            Intent open = new Intent(intent).setAction(ACTION_NOTIFICATION_OPENED).setClass(context, getClass());
            Notification notification = getNotification(context, n);
            notification.contentIntent = PendingIntent.getBroadcast(context, id, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
            onNotifyMessageArrived(context, n);
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, n);
        } else if (ACTION_NOTIFICATION_DISMISSED.equals(action)) {
            onNotifyMessageDismiss(context, n);
        }
    }

    /** Builds the notification shown for a received push. */
    public Notification getNotification(Context context, NotificationMessage message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setAutoCancel(true)
                .build();
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }
}
