/*
 * Registers a call-state listener on the core from LinphoneManager when the service is created,
 * and only then publishes itself through a static field that isReady and instance() read.
 * onDestroy removes any floating overlay, unregisters that same listener and clears the static
 * field. A ringing call opens CallIncomingActivity. createOverlay and destroyOverlay share the
 * overlay field, so at most one floating label is attached to the window manager at a time.
 */
package com.mimevio.smartcommunity.phone;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.mimevio.smartcommunity.CallActivity;
import com.mimevio.smartcommunity.CallIncomingActivity;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListener;
import org.linphone.core.LinphoneCoreListenerBase;

/** Keeps the SIP core for the app's lifetime and opens the incoming-call screen when a call rings. */
public class PhoneService extends Service {
    /**
     * Set at the end of onCreate and cleared in onDestroy, so it is non-null only between those
     * two callbacks; callers use isReady first because instance() throws while it is null.
     */
    private static PhoneService instance;
    /**
     * Kept in a field so onDestroy removes the very object that onCreate added to the core.
     */
    private LinphoneCoreListener listener;
    private TextView overlay;

    public static boolean isReady() {
        return instance != null;
    }

    public static PhoneService instance() {
        if (instance == null) throw new RuntimeException("PhoneService not instantiated yet");
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listener = new LinphoneCoreListenerBase() {
            @Override
            public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
                // Only the IncomingReceived state opens the screen; every other state change is
                // ignored here.
                if (state == LinphoneCall.State.IncomingReceived) {
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // Service, which has no task of its own.
                    startActivity(new Intent(PhoneService.this, CallIncomingActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        };
        LinphoneManager.getLc().addListener(listener);
        // Assigned after the listener is registered, so once isReady turns true the core is
        // already reporting call states to this service.
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // onCreate and its listener registration.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no binder; other code reaches the service through the static instance
        // instead.
        return null;
    }

    @Override
    public void onDestroy() {
        destroyOverlay();
        LinphoneManager.getLc().removeListener(listener);
        instance = null;
        super.onDestroy();
    }

    /** A small floating "通话中" label that brings the call screen back. */
    public void createOverlay() {
        // Returns without adding a second view when one is already attached, and adds nothing
        // while LinphonePreferences reports the overlay setting as off.
        if (overlay != null || !LinphonePreferences.instance().isOverlayEnabled()) return;
        overlay = new TextView(this);
        overlay.setText("通话中");
        // REORDER_TO_FRONT brings an existing CallActivity forward rather than stacking another
        // one on top.
        overlay.setOnClickListener(v -> startActivity(new Intent(this, CallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
        // TYPE_APPLICATION_OVERLAY is the overlay window type from Android O on, and older
        // releases get TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input to whatever app is
        // underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.END;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(overlay, lp);
    }

    public void destroyOverlay() {
        // A later call returns at once because the field was cleared, so onDestroy can call this
        // whether or not an overlay exists.
        if (overlay == null) return;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(overlay);
        overlay = null;
    }
}
