/*
 * Shows a ringing SIP call and lets the user answer or decline it. onCreate finds the call in the
 * IncomingReceived state among the core's calls, shows the caller's SIP user name and wires two
 * buttons to LinphoneManager. Answering looks the caller up in SmartApp's device list for its type
 * and passes sipId and devType on to CallActivity. A core listener closes the screen when the call
 * ends elsewhere, and onDestroy removes that listener.
 */
package com.mimevio.smartcommunity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mimevio.smartcommunity.bean.SipDevs;
import com.mimevio.smartcommunity.phone.LinphoneManager;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListener;
import org.linphone.core.LinphoneCoreListenerBase;

import java.util.List;

/** A door station is ringing: answer opens the call screen, decline ends the call. */
public class CallIncomingActivity extends AppCompatActivity {
    /**
     * Kept so onDestroy can remove exactly the listener added in onCreate; stays null when
     * onCreate returned early.
     */
    private LinphoneCoreListener mCoreListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_incoming);
        LinphoneCore lc = LinphoneManager.getLc();
        LinphoneCall call = null;
        // With several calls ringing, the last one in the list wins.
        for (LinphoneCall c : lc.getCalls()) {
            if (c.getState() == LinphoneCall.State.IncomingReceived) call = c;
        }
        // Nothing is ringing any more, for example because the caller hung up before the screen
        // opened, so there is nothing to show.
        if (call == null) {
            finish();
            return;
        }
        final LinphoneCall ringing = call;
        String caller = ringing.getRemoteAddress().getUserName();
        ((TextView) findViewById(R.id.tv_caller)).setText(caller);

        findViewById(R.id.bt_answer).setOnClickListener(v -> {
            LinphoneManager.getInstance().acceptCall(ringing);
            // The caller's type from the device list; 1 (a door station) for one not in it.
            int devType = 1;
            List<SipDevs> devs = SmartApp.getInstance().getSipDevs();
            // The devs null check skips the lookup when no device list was stored; with duplicate
            // SIP names the type of the last match is used.
            for (int i = 0; devs != null && i < devs.size(); i++) {
                if (caller.equals(devs.get(i).getSipName())) devType = devs.get(i).getDevType();
            }
            startActivity(new Intent(this, CallActivity.class).putExtra("sipId", caller).putExtra("devType", devType));
            finish();
        });
        findViewById(R.id.bt_decline).setOnClickListener(v -> {
            LinphoneManager.getInstance().terminateCall(ringing);
            finish();
        });

        mCoreListener = new LinphoneCoreListenerBase() {
            @Override
            public void callState(LinphoneCore lc, LinphoneCall c, LinphoneCall.State state, String message) {
                // Only the end, release or error of the ringing call closes the screen; state
                // changes of other calls are ignored.
                if (c == ringing && (state == LinphoneCall.State.CallEnd || state == LinphoneCall.State.CallReleased
                        || state == LinphoneCall.State.Error)) {
                    finish();
                }
            }
        };
        lc.addListener(mCoreListener);
    }

    @Override
    protected void onDestroy() {
        if (mCoreListener != null) LinphoneManager.getLc().removeListener(mCoreListener);
        super.onDestroy();
    }
}
