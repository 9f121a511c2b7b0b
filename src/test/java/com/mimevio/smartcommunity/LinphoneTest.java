/*
 * Checks the SIP screen against the shared Linphone core. After home registers the account, the
 * screen's account line, status text and LED drawable must match the registration. They must keep
 * following later registrations, also after a pause and resume. Saving the account without a
 * password must bring the error status and LED, and saving it with one must bring back the
 * connected state. Dialling a bare number must end in exactly one call screen, however many
 * outgoing screens open on the way, and the core's call must target that number at the account's
 * domain.
 */
package com.mimevio.smartcommunity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.mimevio.smartcommunity.phone.LinphoneManager;
import com.mimevio.smartcommunity.support.AppTestCase;

import org.junit.Test;
import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The SIP screen shows the account's registration and dials a typed address. */
public class LinphoneTest extends AppTestCase {

    private static int led(LinphoneActivity sip) {
        // The LED is read as the resource id its current drawable was created from, taken through
        // Robolectric's shadow, so it can be compared with R.drawable ids.
        return shadowOf(((ImageView) sip.findViewById(R.id.led)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheRegistrationAndDialsATypedAddress() throws Exception {
        openMain(); // home registers the user's SIP account
        // Both checks are needed: the default proxy config is null until an account exists, and
        // its state reaches RegistrationOk only later.
        waitFor(() -> LinphoneManager.getLc().getDefaultProxyConfig() != null
                && LinphoneManager.getLc().getDefaultProxyConfig().getState() == LinphoneCore.RegistrationState.RegistrationOk);
        ActivityController<LinphoneActivity> screen = Robolectric.buildActivity(LinphoneActivity.class, new Intent()).setup();
        LinphoneActivity sip = screen.get();
        assertEquals("sip:100101@203.0.113.10:6560", text(sip, R.id.tv_account));
        assertEquals("状态：已连接", text(sip, R.id.tv_status));
        assertEquals(R.drawable.led_connected, led(sip));

        // the screen follows a new registration, also once it was left and shown again: without
        // its password the account is refused
        screen.pause().resume();
        // Only the password differs between this save and the next one, so the change of status
        // comes from the password alone.
        LinphoneManager.saveCreatedAccount("100101", "100101", "", null, null, null, "203.0.113.10:6560",
                LinphoneAddress.TransportType.LinphoneTransportUdp);
        // The status is polled rather than asserted at once, because the refused registration is
        // not reported at the moment of the save.
        waitFor(() -> "状态：连接错误".equals(text(sip, R.id.tv_status)));
        assertEquals(R.drawable.led_error, led(sip));
        LinphoneManager.saveCreatedAccount("100101", "100101", "sip100101", null, null, null, "203.0.113.10:6560",
                LinphoneAddress.TransportType.LinphoneTransportUdp);
        waitFor(() -> "状态：已连接".equals(text(sip, R.id.tv_status)));

        // a bare SIP name is called at the account's domain; every ringing screen opened for the
        // call gives way to a single call screen
        ((EditText) sip.findViewById(R.id.address_to_call)).setText("800301");
        sip.findViewById(R.id.call_button).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<Intent> talks = new ArrayList<>();
        // Drains every started intent. Outgoing-call screens are started, and they may queue more
        // intents; everything else is collected. The loop stops once no intent is left.
        for (Intent next = nextStarted(); next != null; next = app.getNextStartedActivity()) {
            if (CallOutgoingActivity.class.getName().equals(next.getComponent().getClassName())) {
                started(CallOutgoingActivity.class, next);
            } else {
                talks.add(next);
            }
        }
        // Exactly one intent that is not an outgoing screen may appear, and it must be the call
        // screen for the typed number.
        assertEquals(1, talks.size());
        assertEquals(CallActivity.class.getName(), talks.get(0).getComponent().getClassName());
        assertEquals("800301", talks.get(0).getStringExtra("sipId"));
        // asStringUriOnly gives the bare URI, so this shows that the core dialled the typed name
        // at the account's domain and port.
        assertEquals("sip:800301@203.0.113.10:6560", LinphoneManager.getLc().getCurrentCall().getRemoteAddress().asStringUriOnly());
    }
}
