/*
 * Shows an outgoing SIP call until it connects or ends. onCreate dials sipName when given, then
 * takes the core's current call, labels it by devType and listens for that call's state changes.
 * onCallState opens CallActivity once per call when it connects, and closes this screen on
 * connect, end, release or error. The static shownCall is shared by every instance, so only the
 * first screen to see a call connect opens the call screen.
 */
package com.mimevio.smartcommunity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mimevio.smartcommunity.phone.LinphoneManager;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListener;
import org.linphone.core.LinphoneCoreListenerBase;

/**
 * Rings a door station or the property office. Extras: sipName (placed here when given; without
 * it the call dialled by the caller is shown) and devType (4 lobby, 3 property office). When the
 * call connects CallActivity takes over with sipId and devType.
 */
public class CallOutgoingActivity extends AppCompatActivity {
    /** The call whose call screen is already open: several of these screens may watch one call. */
    private static LinphoneCall shownCall;

    private String sipName;
    private int devType;
    private LinphoneCoreListener mCoreListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_outgoing);
        sipName = getIntent().getStringExtra("sipName");
        devType = getIntent().getIntExtra("devType", 0);
        LinphoneCore lc = LinphoneManager.getLc();
        if (!TextUtils.isEmpty(sipName)) LinphoneManager.getInstance().newOutgoingCall(sipName);
        LinphoneCall call = lc.getCurrentCall();
        // With no current call there is nothing to watch, so the screen closes at once.
        if (call == null) {
            finish();
            return;
        }

        String who = call.getRemoteAddress().getUserName();
        // For example, devType 3 and callee "8001" show the office label, a space and 8001; any
        // other type shows the bare user name.
        if (devType == 4) who = getString(R.string.call_lobby) + " " + who;
        else if (devType == 3) who = getString(R.string.call_office) + " " + who;
        ((TextView) findViewById(R.id.tv_callee)).setText(who);
        findViewById(R.id.bt_hang_up).setOnClickListener(v -> {
            LinphoneManager.getInstance().terminateCall(call);
            finish();
        });

        mCoreListener = new LinphoneCoreListenerBase() {
            @Override
            public void callState(LinphoneCore lc, LinphoneCall c, LinphoneCall.State state, String message) {
                if (c == call) onCallState(c, state);
            }
        };
        lc.addListener(mCoreListener);
        // The state is checked once by hand, because a call that is already Connected may bring no
        // further callState event.
        onCallState(call, call.getState());
    }

    private void onCallState(LinphoneCall call, LinphoneCall.State state) {
        // After finish, a late callback must not open a second CallActivity or finish again.
        if (isFinishing()) return;
        if (state == LinphoneCall.State.Connected || state == LinphoneCall.State.StreamsRunning) {
            // A second screen watching the same connected call only closes itself.
            if (shownCall != call) {
                shownCall = call;
                startActivity(new Intent(this, CallActivity.class)
                        .putExtra("sipId", TextUtils.isEmpty(sipName) ? call.getRemoteAddress().getUserName() : sipName)
                        .putExtra("devType", devType));
            }
            finish();
        } else if (state == LinphoneCall.State.CallEnd || state == LinphoneCall.State.CallReleased
                || state == LinphoneCall.State.Error) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCoreListener != null) LinphoneManager.getLc().removeListener(mCoreListener);
        super.onDestroy();
    }
}
