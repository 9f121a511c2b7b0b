/*
 * Feeds network changes to the app's connectivity receiver and records both the toast it shows and
 * the CommonEvent messages posted on the default EventBus. change waits for a new wall-clock
 * second, sets the active network on the shadow ConnectivityManager, clears old toasts and sends
 * the connectivity broadcast. The test goes from no network to Wi-Fi, LTE, UMTS and back to none.
 * It expects a toast for each real switch, none between mobile generations, and a refresh event
 * only for the two regained networks.
 */
package com.mimevio.smartcommunity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.mimevio.smartcommunity.base.CommonEvent;
import com.mimevio.smartcommunity.support.AppTestCase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Network changes give a toast, and a regained network the refresh event. */
public class NetworkChangeTest extends AppTestCase {
    /**
     * EventBus's default posting mode fills this list on the sending thread, and the whole list is
     * compared at the end.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event.getMessage());
    }

    /** Switches the network (type -1 = none) and broadcasts it; the receiver drops a change in the second of the last. */
    private String change(int type, int subtype) throws InterruptedException {
        // Sleeps in 20 ms steps until the second rolls over, so the once-per-second filter never
        // drops this broadcast.
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) {
            Thread.sleep(20);
        }
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
        // Clearing the toasts first makes lastToast null when a change shows no toast.
        ShadowToast.reset();
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        return lastToast();
    }

    @Test
    public void switchesToastAndRefresh() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Going offline before registering makes the Wi-Fi change count as a regained network, and
        // keeps any event from this first change out of the list.
        change(-1, 0);
        EventBus.getDefault().register(this);
        try {
            assertEquals(app.getString(R.string.wifi_network), change(ConnectivityManager.TYPE_WIFI, 0));
            assertEquals(app.getString(R.string.mob_network), change(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
            // another mobile generation is no switch
            assertEquals(null, change(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS));
            assertEquals(app.getString(R.string.no_network), change(-1, 0));
            // Only the Wi-Fi and LTE changes bring a network back, hence exactly two refresh
            // events.
            assertEquals(List.of("网络连接刷新", "网络连接刷新"), events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
