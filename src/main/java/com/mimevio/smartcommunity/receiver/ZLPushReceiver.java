/*
 * Handles JPush callbacks. Every override delegates to the JPush base class, and tapping a
 * notification also opens MessageDetailActivity with the title and content parsed from its extras.
 */
package com.mimevio.smartcommunity.receiver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.mimevio.smartcommunity.bean.PushMessage;
import com.mimevio.smartcommunity.ui.activity.MessageDetailActivity;

/**
 * @Description 极光消息推送广播
 */
public class ZLPushReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return super.getNotification(context, notificationMessage);
    }

    @Override//通知的点击接口
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        //消息内容
        super.onNotifyMessageOpened(context, notificationMessage);
        // The extras are expected to be JSON matching PushMessage.
        String strPushMsg = notificationMessage.notificationExtras;
        Log.e("pushMessage", strPushMsg);

        Gson gson = new Gson();
        try {
            // Gson returns null for null or empty input, so nothing opens. Malformed JSON throws,
            // and the catch below only prints the stack trace.
            PushMessage httpData = gson.fromJson(strPushMsg, PushMessage.class);
            if (httpData != null) {
                Intent messageIntent = new Intent(context, MessageDetailActivity.class);
                messageIntent.putExtra("title", httpData.getTitle());
                messageIntent.putExtra("content", httpData.getContent());
                // Needed because the receiver's context is not an Activity, and starting an
                // activity from such a context requires a new task.
                messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(messageIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override//通知到达
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override//通知删除接口
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);

    }
}
