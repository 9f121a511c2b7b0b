/*
 * Drives calls started from the home screen through the ringing screen into the call screen, then
 * checks the call screen's door-open, speaker and hang-up controls and its countdown. Every test
 * goes through callFromHome, which clicks an entry on MainActivity, checks the callee label on
 * CallOutgoingActivity and the devType extra that screen passes on, and returns the controller of
 * the CallActivity it starts. The call count on LinphoneManager's core is the state the tests
 * share: it is one while a call is up and zero once it ends. Time moves on by idling Robolectric's
 * main looper, so the countdowns run without real waiting.
 */
package com.mimevio.smartcommunity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mimevio.smartcommunity.phone.LinphoneManager;
import com.mimevio.smartcommunity.support.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calling the lobby or the property office from home, and the call screen. */
public class CallTest extends AppTestCase {

    /** Taps a home entry and follows the ringing screen to the call screen. */
    private ActivityController<CallActivity> callFromHome(MainActivity main, int entry, String callee, int devType) {
        main.findViewById(entry).performClick();
        // Intents are taken in the order they were started, so the ringing screen's intent comes
        // first and the call screen's intent second.
        Intent ring = nextStarted();
        CallOutgoingActivity out = started(CallOutgoingActivity.class, ring);
        assertEquals(callee, ((TextView) out.findViewById(R.id.tv_callee)).getText().toString());
        Intent talk = nextStarted();
        // By the time the call screen's intent is out, the ringing screen is already finishing, so
        // it does not stay behind the call.
        assertTrue(out.isFinishing());
        // A missing devType extra reads as 0, which would fail both callers because they expect 4
        // or 3.
        assertEquals(devType, talk.getIntExtra("devType", 0));
        return startedScreen(CallActivity.class, talk);
    }

    @Test
    public void lobbyCallOpensTheDoorTogglesTheSpeakerAndHangsUp() throws Exception {
        CallActivity call = callFromHome(openMain(), R.id.ll_hjds, "大堂门口机 800501", 4).get();
        assertEquals(1, LinphoneManager.getLc().getCallsNb());

        // The count is taken before the click so the later check proves exactly one new record,
        // for example 5 before and 6 after.
        int before = openDoorRecords();
        call.findViewById(R.id.open_door).performClick();
        // A loading dialog is up while the open request runs, and it must be gone once the success
        // toast appears.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "开门成功".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before + 1, openDoorRecords());

        // The speaker button toggles, and its selected state and the audio manager's speakerphone
        // flag switch on and off together.
        call.findViewById(R.id.iv_voices).performClick();
        assertTrue(call.findViewById(R.id.iv_voices).isSelected());
        assertTrue(LinphoneManager.getInstance().getmAudioManager().isSpeakerphoneOn());
        call.findViewById(R.id.iv_voices).performClick();
        assertFalse(call.findViewById(R.id.iv_voices).isSelected());
        assertFalse(LinphoneManager.getInstance().getmAudioManager().isSpeakerphoneOn());

        call.findViewById(R.id.terminate_call).performClick();
        waitFor(call::isFinishing);
        assertEquals(0, LinphoneManager.getLc().getCallsNb());

        // a call screen that comes up once its call has ended closes at once
        ActivityController<CallActivity> late = Robolectric.buildActivity(CallActivity.class, new Intent()).setup();
        assertTrue(late.get().isFinishing());
        // Teardown is done by hand because setup left this controller created and resumed.
        late.pause().stop().destroy();
    }

    @Test
    public void officeCallIsHungUpWhenTheCountdownEnds() throws Exception {
        CallActivity call = callFromHome(openMain(), R.id.ll_hjglc, "物业管理处 800401", 3).get();
        TextView counter = call.findViewById(R.id.tv_counter);
        // seconds left of the 50, counted down each second
        int left = Integer.parseInt(counter.getText().toString());
        // The lower bound of 49 allows for one tick having passed between the screen coming up and
        // this read.
        assertTrue(left >= 49);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Twenty seconds of idling take exactly 20 off the counter, so 49 becomes 29, and the call
        // is still up.
        assertEquals(String.valueOf(left - 20), counter.getText().toString());
        assertFalse(call.isFinishing());
        // Another 30 s runs past the 50 s limit, after which the screen hangs up and finishes by
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(call::isFinishing);
        assertEquals(0, LinphoneManager.getLc().getCallsNb());
    }

    @Test
    public void aClosedCallScreensCountdownLeavesTheNextCallUp() throws Exception {
        MainActivity main = openMain();
        ActivityController<CallActivity> first = callFromHome(main, R.id.ll_hjglc, "物业管理处 800401", 3);
        first.get().findViewById(R.id.terminate_call).performClick();
        waitFor(first.get()::isFinishing);
        first.pause().stop().destroy();
        // The first screen is gone 10 s into its countdown, so its 50 s would run out during the
        // 45 s idle below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        CallActivity second = callFromHome(main, R.id.ll_hjds, "大堂门口机 800501", 4).get();
        // 55 s after the first screen's countdown began, 5 s before the second's ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        // A countdown still running from the destroyed screen would have ended this call at its 50
        // s mark; the screen still being up with one call shows that it did not.
        assertFalse(second.isFinishing());
        assertEquals(1, LinphoneManager.getLc().getCallsNb());
    }
}
