/*
 * Works the call-transfer settings screen reached from SettingActivity, first with no account and
 * then as a signed-in phone user. Saving checks the forwarding number before it changes anything:
 * an empty number and a short number each stop with a toast and leave the server's callFlag at 1.
 * A valid number saves, closes the screen and stores callFlag 0 with the number. Reopening the
 * screen then shows the switch on with that number, and switching it off and saving puts callFlag
 * back to 1.
 */
package com.mimevio.smartcommunity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.SettingActivity;
import com.mimevio.smartcommunity.ui.activity.setting.CallTransferActivity;
import com.mimevio.smartcommunity.ui.activity.user.BindPhoneActivity;

import android.content.Intent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Call transfer, switched on and off with a phone and saved to the server. */
public class CallTransferTest extends AppTestCase {

    private CallTransferActivity open() {
        // Each call starts a fresh SettingActivity and follows its transfer entry, so every open
        // reads the saved state again.
        SettingActivity setting = started(SettingActivity.class, new Intent());
        setting.findViewById(R.id.iv_call_transfer).performClick();
        return started(CallTransferActivity.class, nextStarted());
    }

    /** A tap: the screen takes only switch changes made while pressed. */
    private static void tap(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
    }

    @Test
    public void forwardingIsSwitchedOnAndOffWithAPhone() throws Exception {
        // without an account, saving offers to bind a phone
        CallTransferActivity none = open();
        ((EditText) none.findViewById(R.id.et_phone)).setText("13900000001");
        none.findViewById(R.id.rl_right).performClick();
        clickInDialog("去绑定");
        // Choosing the bind option leads to BindPhoneActivity instead of saving.
        started(BindPhoneActivity.class, nextStarted());

        openMain(PHONE);
        CallTransferActivity screen = open();
        Switch on = screen.findViewById(R.id.swith_transn);
        EditText phone = screen.findViewById(R.id.et_phone);
        assertFalse(on.isChecked());

        tap(on);
        screen.findViewById(R.id.rl_right).performClick();
        assertEquals(screen.getString(R.string.empty_username), lastToast());
        // Ten digits, one short of a full mobile number, fail the format check.
        phone.setText("1390000000");
        screen.findViewById(R.id.rl_right).performClick();
        assertEquals(screen.getString(R.string.check_hone_number_tip), lastToast());
        // Neither refused save reached the server, so callFlag still reads 1.
        assertEquals("1", serverUser().get("callFlag").getAsString());

        phone.setText("13900000001");
        screen.findViewById(R.id.rl_right).performClick();
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.save_success), lastToast());
        // Switched on is stored as callFlag 0, not 1.
        assertEquals("0", serverUser().get("callFlag").getAsString());
        assertEquals("13900000001", serverUser().get("callPhone").getAsString());

        screen = open();
        on = screen.findViewById(R.id.swith_transn);
        // The reopened screen reads back what was saved: the switch is on and the number is filled
        // in.
        assertTrue(on.isChecked());
        assertEquals("13900000001", ((EditText) screen.findViewById(R.id.et_phone)).getText().toString());
        tap(on);
        screen.findViewById(R.id.rl_right).performClick();
        waitFor(screen::isFinishing);
        assertEquals("1", serverUser().get("callFlag").getAsString());
    }
}
