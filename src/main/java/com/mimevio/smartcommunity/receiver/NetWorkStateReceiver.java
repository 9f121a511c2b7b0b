/*
 * Watches connectivity broadcasts and shows a short toast when the network moves between Wi-Fi,
 * mobile data and no network. Gaining Wi-Fi or mobile data also posts a NETWORK CommonEvent on
 * EventBus. One shared instance, built lazily by the holder class, is registered and unregistered
 * through the static methods. onReceive compares the new type with the last category kept in the
 * type field. Static per-state timestamps from getTime drop repeats within one second.
 * showTipsDialog is a separate helper that shows a self-dismissing tip on a live Activity.
 */
package com.mimevio.smartcommunity.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.base.CommonEvent;
import com.mimevio.smartcommunity.base.EventConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 监听网络状态的广播接收器
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    private static String TAG = "NetWorkStateReceiver";
    private static int LAST_TYPE = -3;
    /**
     * Second-resolution stamps from getTime of the last Wi-Fi, mobile and no-network
     * announcements; they are shared statically across instances.
     */
    private static long WIFI_TIME, MOBILE_TIME, NONE_TIME;
    /**
     * Seeded when the singleton is built on first registration, so the first broadcast only toasts
     * if the category changed since then.
     */
    private NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();

    private Handler handler = new Handler(Looper.getMainLooper());
    private QMUITipDialog loadingDialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            long time = getTime();
            // A broadcast in the same second as any last announcement is dropped, so a burst of
            // broadcasts yields one toast.
            if (time == WIFI_TIME || time == MOBILE_TIME || time == NONE_TIME) {//3种状态只提示一遍
                return;
            }

            NetworkUtils.NetworkType currentType = NetworkUtils.getNetworkType();

            if (currentType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                // Acts only on entering Wi-Fi from another category; repeated Wi-Fi broadcasts do
                // nothing.
                if (type != NetworkUtils.NetworkType.NETWORK_WIFI) {
                    ToastUtils.showShort(context.getString(R.string.wifi_network));
                    WIFI_TIME = time;
                    type = currentType;
                    Log.e(TAG, "wifi" + time);
                    //网络连接刷新消息
                    EventBus.getDefault().post(new CommonEvent(EventConfig.NETWORK));
                }
            } else if (currentType == NetworkUtils.NetworkType.NETWORK_NO || currentType == NetworkUtils.NetworkType.NETWORK_UNKNOWN) {
                // NO and UNKNOWN count as one category, so moving between them is silent, and
                // losing the network posts no event.
                if (type != NetworkUtils.NetworkType.NETWORK_NO && type != NetworkUtils.NetworkType.NETWORK_UNKNOWN) {
                    ToastUtils.showShort(context.getString(R.string.no_network));
                    NONE_TIME = time;
                    type = currentType;
                    Log.e(TAG, "无网络" + time);
                }
            } else if (currentType == NetworkUtils.NetworkType.NETWORK_4G || currentType == NetworkUtils.NetworkType.NETWORK_3G || currentType == NetworkUtils.NetworkType.NETWORK_2G) {
                // 2G, 3G and 4G count as one category: for example, 4G to 3G stays silent and type
                // keeps 4G. Types matched by none of the three branches leave all state untouched.
                if (type != NetworkUtils.NetworkType.NETWORK_4G && type != NetworkUtils.NetworkType.NETWORK_3G && type != NetworkUtils.NetworkType.NETWORK_2G) {
                    ToastUtils.showShort(context.getString(R.string.mob_network));
                    MOBILE_TIME = time;
                    type = currentType;
                    Log.e(TAG, "数据网络" + time);
                    //网络连接刷新消息
                    EventBus.getDefault().post(new CommonEvent(EventConfig.NETWORK));
                }
            }
        }
    }

    /**
     * The holder idiom creates INSTANCE on first access, so register and unregister always act on
     * the same object.
     */
    private static class InstanceHolder {
        private static final NetWorkStateReceiver INSTANCE = new NetWorkStateReceiver();
    }

    /**
     * The decimal digits are year, month, day, hour, minute and second, so two calls within one
     * second return equal values.
     */
    public long getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");
        Date date = new Date(System.currentTimeMillis());
        return Long.valueOf(format.format(date));
    }

    public void showTipsDialog(Context context, String tipWord) {
        // A tip that is still visible blocks a new one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                    .setTipWord(tipWord)
                    .create();
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            // Posted to the main looper, so the tip closes about 800 ms later even if no further
            // call comes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, 800);
        } else {
            // Clears the reference when the context is not a live Activity, so a later call does
            // not test a stale dialog.
            loadingDialog = null;
        }
    }

    /**
     * 注册网络状态监听
     *
     * @param context 上下文
     */
    public static void registerReceiver(@NonNull Context context) {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(InstanceHolder.INSTANCE, intentFilter);
    }

    /**
     * 注销网络状态监听
     *
     * @param context 上下文
     */
    public static void unregisterReceiver(@NonNull Context context) {
        // Android throws IllegalArgumentException if the instance is not currently registered.
        context.unregisterReceiver(InstanceHolder.INSTANCE);
    }
}
