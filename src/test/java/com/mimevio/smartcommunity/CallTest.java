package com.mimevio.smartcommunity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mimevio.smartcommunity.phone.LinphoneManager;
import com.mimevio.smartcommunity.support.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: calling the lobby or the property office from home, and the call screen. */
public class CallTest extends AppTestCase {

    /** Taps a home entry as a logged-in user and follows the ringing screen to the call screen. */
    private CallActivity callFromHome(int entry, String callee, int devType) throws Exception {
        MainActivity main = openMain();
        main.findViewById(entry).performClick();
        Intent ring = nextStarted();
        assertEquals(CallOutgoingActivity.class.getName(), ring.getComponent().getClassName());
        CallOutgoingActivity out = started(CallOutgoingActivity.class, ring);
        assertEquals(callee, ((TextView) out.findViewById(R.id.tv_callee)).getText().toString());
        Intent talk = nextStarted();
        assertTrue(out.isFinishing());
        assertEquals(CallActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals(devType, talk.getIntExtra("devType", 0));
        return started(CallActivity.class, talk);
    }

    @Test
    public void lobbyCallOpensTheDoorTogglesTheSpeakerAndHangsUp() throws Exception {
        CallActivity call = callFromHome(R.id.ll_hjds, "大堂门口机 800501", 4);
        assertEquals(1, LinphoneManager.getLc().getCallsNb());

        int before = openDoorRecords();
        call.findViewById(R.id.open_door).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "开门成功".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before + 1, openDoorRecords());

        call.findViewById(R.id.iv_voices).performClick();
        assertTrue(call.findViewById(R.id.iv_voices).isSelected());
        assertTrue(LinphoneManager.getInstance().getmAudioManager().isSpeakerphoneOn());
        call.findViewById(R.id.iv_voices).performClick();
        assertFalse(call.findViewById(R.id.iv_voices).isSelected());
        assertFalse(LinphoneManager.getInstance().getmAudioManager().isSpeakerphoneOn());

        call.findViewById(R.id.terminate_call).performClick();
        waitFor(call::isFinishing);
        assertEquals(0, LinphoneManager.getLc().getCallsNb());
    }

    @Test
    public void officeCallIsHungUpWhenTheCountdownEnds() throws Exception {
        CallActivity call = callFromHome(R.id.ll_hjglc, "物业管理处 800401", 3);
        TextView counter = call.findViewById(R.id.tv_counter);
        // seconds left of the 50, counted down each second
        int left = Integer.parseInt(counter.getText().toString());
        assertTrue(left >= 49);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(String.valueOf(left - 20), counter.getText().toString());
        assertFalse(call.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(call::isFinishing);
        assertEquals(0, LinphoneManager.getLc().getCallsNb());
    }
}
