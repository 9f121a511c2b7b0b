package com.mimevio.smartcommunity;

import android.content.Intent;
import android.widget.TextView;

import com.mimevio.smartcommunity.phone.LinphoneManager;
import com.mimevio.smartcommunity.phone.PhoneService;
import com.mimevio.smartcommunity.support.AppTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.linphone.core.LinphoneCall;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9: a door station rings the app; the call is answered or declined. */
public class IncomingCallTest extends AppTestCase {
    private ServiceController<PhoneService> service;

    @Before
    public void startPhone() {
        service = Robolectric.buildService(PhoneService.class).create();
    }

    @After
    public void stopPhone() {
        service.destroy();
    }

    /** Rings from door station 800101; the service opens the incoming-call screen. */
    private CallIncomingActivity ring() {
        LinphoneCall call = LinphoneManager.getLc().simulateIncomingCall("sip:800101@203.0.113.10:6560");
        Intent shown = nextStarted();
        assertEquals(CallIncomingActivity.class.getName(), shown.getComponent().getClassName());
        CallIncomingActivity incoming = started(CallIncomingActivity.class, shown);
        assertEquals("800101", ((TextView) incoming.findViewById(R.id.tv_caller)).getText().toString());
        assertEquals(LinphoneCall.State.IncomingReceived, call.getState());
        return incoming;
    }

    @Test
    public void answeringOpensTheCallScreen() {
        CallIncomingActivity incoming = ring();
        incoming.findViewById(R.id.bt_answer).performClick();
        assertTrue(incoming.isFinishing());
        Intent talk = nextStarted();
        assertEquals(CallActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("800101", talk.getStringExtra("sipId"));
        CallActivity call = started(CallActivity.class, talk);
        assertEquals(LinphoneCall.State.StreamsRunning, LinphoneManager.getLc().getCurrentCall().getState());
        call.findViewById(R.id.terminate_call).performClick();
        waitFor(call::isFinishing);
    }

    @Test
    public void decliningOrTheStationHangingUpEndsTheRinging() {
        CallIncomingActivity incoming = ring();
        incoming.findViewById(R.id.bt_decline).performClick();
        assertTrue(incoming.isFinishing());
        waitFor(() -> LinphoneManager.getLc().getCallsNb() == 0);

        CallIncomingActivity again = ring();
        LinphoneManager.getLc().terminateCall(LinphoneManager.getLc().getCurrentCall());
        waitFor(again::isFinishing);
        assertEquals(0, LinphoneManager.getLc().getCallsNb());
    }
}
