/*
 * Drives the phone service under Robolectric through calls that a station places to the app. ring
 * simulates an incoming call on the shared Linphone core and checks the ringing screen and the
 * call state. It then hands that screen to each test. The tests answer the call, which must lead
 * to the call screen with the caller and a device type in the intent extras, or decline it, or let
 * the station hang up. One test checks that another station gives another device type.
 */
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

/** A door station rings the app; the call is answered or declined. */
public class IncomingCallTest extends AppTestCase {
    private ServiceController<PhoneService> service;

    @Before
    public void startPhone() {
        // The service is built and created again for each test, and stopPhone destroys it, so no
        // service outlives its test.
        service = Robolectric.buildService(PhoneService.class).create();
    }

    @After
    public void stopPhone() {
        service.destroy();
    }

    /** Rings from a station (800101 is a door); the service opens the incoming-call screen. */
    private CallIncomingActivity ring(String station) {
        // The core returns the call it simulated, so its state can be checked once the screen is
        // up.
        LinphoneCall call = LinphoneManager.getLc().simulateIncomingCall("sip:" + station + "@203.0.113.10:6560");
        Intent shown = nextStarted();
        CallIncomingActivity incoming = started(CallIncomingActivity.class, shown);
        // The screen shows the bare station number and not the full URI, so the caller field is
        // compared with the station argument.
        assertEquals(station, ((TextView) incoming.findViewById(R.id.tv_caller)).getText().toString());
        // The call must still be ringing here: opening the screen must neither answer nor end it.
        assertEquals(LinphoneCall.State.IncomingReceived, call.getState());
        return incoming;
    }

    @Test
    public void answeringOpensTheCallScreen() {
        CallIncomingActivity incoming = ring("800101");
        incoming.findViewById(R.id.bt_answer).performClick();
        // Answering finishes the ringing screen at once, before the call screen is taken from the
        // started intents.
        assertTrue(incoming.isFinishing());
        Intent talk = nextStarted();
        assertEquals(CallActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("800101", talk.getStringExtra("sipId"));
        // The device type extra is expected to be 1 for this station; getIntExtra's default of 0
        // makes a missing extra fail the assertion.
        assertEquals(1, talk.getIntExtra("devType", 0));
        CallActivity call = started(CallActivity.class, talk);
        // Running streams on the core's current call show that the answer reached the core.
        assertEquals(LinphoneCall.State.StreamsRunning, LinphoneManager.getLc().getCurrentCall().getState());
        call.findViewById(R.id.terminate_call).performClick();
        waitFor(call::isFinishing);
    }

    @Test
    public void decliningOrTheStationHangingUpEndsTheRinging() {
        CallIncomingActivity incoming = ring("800101");
        incoming.findViewById(R.id.bt_decline).performClick();
        assertTrue(incoming.isFinishing());
        // The declined call is not expected to leave the core at once, so the test polls the call
        // count until it is zero.
        waitFor(() -> LinphoneManager.getLc().getCallsNb() == 0);

        CallIncomingActivity again = ring("800101");
        // Terminating the current call from the core side acts as the station hanging up while the
        // screen still rings.
        LinphoneManager.getLc().terminateCall(LinphoneManager.getLc().getCurrentCall());
        waitFor(again::isFinishing);
        assertEquals(0, LinphoneManager.getLc().getCallsNb());
    }

    @Test
    public void aRingFromTheOfficeIsAnsweredAsTheOffice() throws Exception {
        openMain();
        ring("800401").findViewById(R.id.bt_answer).performClick();
        Intent talk = nextStarted();
        // Station 800401 is expected to give device type 3, where station 800101 gave 1.
        assertEquals(3, talk.getIntExtra("devType", 0));
        started(CallActivity.class, talk);
    }
}
