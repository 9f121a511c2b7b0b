/*
 * Drives the profile screen against the stub server and checks each change in three places: the
 * toast, the refreshed profile rows, and the user record the server holds. The edit helper chains
 * a row click, the next started intent and the built editor. It must therefore run while the
 * profile screen's route is the one waiting to be picked up. The first test ends with logout,
 * which must clear both stored tokens and the in-memory user. The second shows that a phone change
 * is accepted only with the code the server sent to the new number.
 */
package com.mimevio.smartcommunity;

import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.LoginActivity;
import com.mimevio.smartcommunity.ui.activity.ProfileActivity;
import com.mimevio.smartcommunity.ui.activity.user.EditPhoneActivity;
import com.mimevio.smartcommunity.ui.activity.user.EditUserActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The profile from the mine page: nickname, e-mail and phone edits, logout. */
public class ProfileTest extends AppTestCase {

    /** Opens the editor a profile row routes to, types the value and saves. */
    private static EditUserActivity edit(ProfileActivity profile, int row, int field, String value) {
        // The row click starts the editor through a route, so the intent is not ready yet;
        // nextStarted idles the main looper until it appears.
        profile.findViewById(row).performClick();
        Intent route = nextStarted();
        // Fails here if the row routes to any screen other than EditUserActivity, because started
        // compares the intent's component with the class.
        EditUserActivity edit = started(EditUserActivity.class, route);
        ((EditText) edit.findViewById(field)).setText(value);
        // The save only starts the request, so callers must wait for the editor to finish or read
        // the toast themselves.
        edit.findViewById(R.id.tv_save).performClick();
        return edit;
    }

    @Test
    public void editsNicknameAndEmailThenLogsOut() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.iv_user).performClick();
        // The controller is kept so that the profile can later be paused and resumed, which makes
        // it show the edited user.
        ActivityController<ProfileActivity> controller = startedScreen(ProfileActivity.class, nextStarted());
        ProfileActivity profile = controller.get();
        assertEquals("张伟", text(profile, R.id.tv_nickname));
        assertEquals(PHONE, text(profile, R.id.tv_phone));

        EditUserActivity name = edit(profile, R.id.ll_nickname, R.id.et_nickname, "张大伟");
        // The save's reply comes in on another thread, so the test idles until the editor closes
        // before it reads the success toast.
        waitFor(name::isFinishing);
        assertEquals("修改成功", lastToast());

        // This address is refused on the device itself: the tip toast is read without waiting, and
        // the editor stays open for a second try.
        EditUserActivity email = edit(profile, R.id.ll_email, R.id.et_email, "zhang@example");
        assertEquals(email.getString(R.string.check_email_tip), lastToast());
        assertFalse(email.isFinishing());
        ((EditText) email.findViewById(R.id.et_email)).setText("dawei@example.com");
        email.findViewById(R.id.tv_save).performClick();
        waitFor(email::isFinishing);

        // The rows are checked only after this pause and resume; before it, the profile may still
        // show the old values.
        controller.pause().resume();
        assertEquals("张大伟", text(profile, R.id.tv_nickname));
        assertEquals("dawei@example.com", text(profile, R.id.tv_email));
        // Reading the record back from the server shows that the edits were sent, not only stored
        // in the app.
        assertEquals("张大伟", serverUser().get("realName").getAsString());
        assertEquals("dawei@example.com", serverUser().get("email").getAsString());

        profile.findViewById(R.id.tv_logout).performClick();
        waitFor(profile::isFinishing);
        // Logout closes main as well as the profile, so the login screen is the only screen left.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A null result from a null default means the key was removed, not merely emptied.
        assertNull(SPUtils.getInstance("SmartCommunity").getString("access_token", null));
        assertNull(SPUtils.getInstance("SmartCommunity").getString("refresh_token", null));
        assertNull(SmartApp.getInstance().getCurrentUser());
    }

    @Test
    public void phoneChangeNeedsTheCodeSentToTheNewNumber() throws Exception {
        openMain();
        // An empty intent has no component, so started builds the profile without a class check.
        ProfileActivity profile = started(ProfileActivity.class, new Intent());
        profile.findViewById(R.id.ll_phone).performClick();
        EditPhoneActivity edit = started(EditPhoneActivity.class, nextStarted());
        EditText phone = edit.findViewById(R.id.et_phone);
        EditText code = edit.findViewById(R.id.et_password);
        phone.setText("13900000007");
        edit.findViewById(R.id.tv_send_code).performClick();
        // Sending the code is asynchronous; the test idles until the server has recorded a code
        // for the new number.
        waitFor(() -> server.lastCode("13900000007") != null);

        // a wrong code is refused with the server's reason and the loading closes
        code.setText("000000".equals(server.lastCode("13900000007")) ? "111111" : "000000");
        edit.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        // The loading dialog must close even though the request failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());

        // Uses the real code sent to the new number; only this attempt closes the editor and
        // changes the phone.
        code.setText(server.lastCode("13900000007"));
        edit.findViewById(R.id.tv_login).performClick();
        waitFor(edit::isFinishing);
        assertEquals("13900000007", SmartApp.getInstance().getCurrentUser().getPhone());
        assertEquals("13900000007", serverUser().get("phone").getAsString());
    }
}
