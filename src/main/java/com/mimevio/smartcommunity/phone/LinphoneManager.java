package com.mimevio.smartcommunity.phone;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.PowerManager;

import com.mimevio.smartcommunity.SmartApp;

import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreFactory;
import org.linphone.core.LinphoneAuthInfo;
import org.linphone.core.LinphoneProxyConfig;

/**
 * Creates and holds the SIP core (on first use, with the application context) and the phone's
 * audio routing and proximity sensing during calls.
 */
public class LinphoneManager {
    private static LinphoneManager instance;

    private final LinphoneCore lc;
    private final AudioManager mAudioManager;
    private final SensorManager sensorManager;
    private final Sensor proximity;
    private final PowerManager.WakeLock proximityLock;
    private boolean proximitySensing;
    private boolean onThePhone;

    /** Turns the screen off while the phone is held to the ear. */
    private final SensorEventListener proximityListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            boolean near = event.values[0] < Math.min(proximity.getMaximumRange(), 5f);
            if (near && !proximityLock.isHeld()) proximityLock.acquire();
            else if (!near && proximityLock.isHeld()) proximityLock.release();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private LinphoneManager(Context context) {
        lc = LinphoneCoreFactory.instance().createLinphoneCore();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        proximityLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "smartcommunity:proximity");
        proximityLock.setReferenceCounted(false);
    }

    public static synchronized LinphoneManager getInstance() {
        if (instance == null) instance = new LinphoneManager(SmartApp.getInstance());
        return instance;
    }

    /** Drops the core with its accounts, calls and listeners; the next use makes a fresh one. */
    public static synchronized void destroy() {
        instance = null;
    }

    public static LinphoneCore getLc() {
        return getInstance().lc;
    }

    /**
     * Replaces the user's earlier account and registers "sip:username@domain" as the default one.
     * ha1 goes to the auth info; algo, displayName and transport need a network and go unused.
     */
    public static void saveCreatedAccount(String username, String userId, String password, String ha1, String algo,
                                          String displayName, String domain, LinphoneAddress.TransportType transport) {
        LinphoneCore lc = getLc();
        String user = username == null ? "" : username;
        for (LinphoneProxyConfig cfg : lc.getProxyConfigList()) {
            if (user.equals(cfg.getAddress().getUserName())) lc.removeProxyConfig(cfg);
        }
        LinphoneAuthInfo old;
        while ((old = lc.findAuthInfo(username, null, null)) != null) lc.removeAuthInfo(old);
        lc.addAuthInfo(LinphoneCoreFactory.instance().createAuthInfo(username, userId, password, ha1, null, domain));
        LinphoneProxyConfig cfg = lc.createProxyConfig("sip:" + user + "@" + domain);
        lc.addProxyConfig(cfg);
        lc.setDefaultProxyConfig(cfg);
    }

    /** Calls a SIP address; a bare SIP name is called at the default account's domain. */
    public void newOutgoingCall(String to) {
        if (to == null || to.trim().isEmpty()) return;
        to = to.trim();
        LinphoneProxyConfig cfg = lc.getDefaultProxyConfig();
        if (!to.contains("@") && cfg != null) to = to.replaceFirst("^sip:", "") + "@" + cfg.getDomain();
        lc.invite(to.startsWith("sip:") ? to : "sip:" + to);
    }

    public void acceptCall(LinphoneCall call) {
        lc.acceptCall(call);
    }

    /** Ends the given call, or every call when it is null. */
    public void terminateCall(LinphoneCall call) {
        if (call != null) lc.terminateCall(call);
        else lc.terminateAllCalls();
    }

    public void changeStatusToOnThePhone() {
        onThePhone = true;
    }

    /** No phone-number alias is kept for accounts. */
    public boolean isAccountWithAlias() {
        return false;
    }

    public AudioManager getmAudioManager() {
        return mAudioManager;
    }

    public void routeAudioToSpeaker() {
        mAudioManager.setSpeakerphoneOn(true);
        lc.enableSpeaker(true);
    }

    public void routeAudioToReceiver() {
        mAudioManager.setSpeakerphoneOn(false);
        lc.enableSpeaker(false);
    }

    public void enableProximitySensing(boolean enable) {
        if (proximity == null || enable == proximitySensing) return;
        proximitySensing = enable;
        if (enable) {
            sensorManager.registerListener(proximityListener, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            sensorManager.unregisterListener(proximityListener);
            if (proximityLock.isHeld()) proximityLock.release();
        }
    }
}
