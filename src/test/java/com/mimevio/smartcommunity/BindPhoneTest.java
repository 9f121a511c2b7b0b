/*
 * Robolectric flow against the test server. A bind attempt without a WeChat profile fails, and a
 * WeChat login with the wechat.unionid property reaches MainActivity. From there, the mine tab's
 * edit action raises the bind prompt, whose 去绑定 action opens BindPhoneActivity. A wrong code is
 * refused without storing a token, and the right code stores an access token and a current user
 * with id 7.
 */
package com.mimevio.smartcommunity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.LoginActivity;
import com.mimevio.smartcommunity.ui.activity.user.BindPhoneActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** An unbound WeChat account binds a phone from the bind-phone prompt, then logs in. */
public class BindPhoneTest extends AppTestCase {

    /**
     * The property lives for the whole JVM, so clearing it keeps later tests from starting with
     * this profile.
     */
    @After
    public void clearProfile() {
        System.clearProperty("wechat.unionid");
    }

    @Test
    public void unboundWechatBindsPhoneAndLogsIn() {
        // without a WeChat profile there is nothing to bind: the loading closes with a notice
        BindPhoneActivity none = started(BindPhoneActivity.class, new Intent());
        ((EditText) none.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) none.findViewById(R.id.et_password)).setText("123456");
        none.findViewById(R.id.tv_login).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(none.getString(R.string.author_fail), lastToast());

        System.setProperty("wechat.unionid", "wx-union-new");
        LoginActivity login = started(LoginActivity.class, new Intent());
        login.findViewById(R.id.ll_wxlogin).performClick();
        waitFor(login::isFinishing);
        MainActivity main = started(MainActivity.class, nextStarted());

        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.tv_edit).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        ArrayList<View> go = new ArrayList<>();
        // The prompt's buttons are found by their text in the dialog's window, and the first match
        // is clicked.
        prompt.getWindow().getDecorView().findViewsWithText(go, "去绑定", View.FIND_VIEWS_WITH_TEXT);
        go.get(0).performClick();
        Intent route = nextStarted();
        BindPhoneActivity bind = started(BindPhoneActivity.class, route);

        EditText phone = bind.findViewById(R.id.et_phone);
        EditText code = bind.findViewById(R.id.et_password);
        phone.setText(PHONE);
        bind.findViewById(R.id.tv_send_code).performClick();
        // Sending the code is asynchronous, so the test waits until the server holds a last code
        // for PHONE.
        waitFor(() -> server.lastCode(PHONE) != null);
        // Picks a code sure to differ from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        code.setText("000000".equals(server.lastCode(PHONE)) ? "111111" : "000000");
        bind.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(bind.isFinishing());
        // A refused code leaves the activity open and no access_token in the SmartCommunity
        // preferences.
        assertNull(SPUtils.getInstance("SmartCommunity").getString("access_token", null));

        code.setText(server.lastCode(PHONE));
        bind.findViewById(R.id.tv_login).performClick();
        waitFor(bind::isFinishing);
        MainActivity next = started(MainActivity.class, nextStarted());
        assertNotNull(SPUtils.getInstance("SmartCommunity").getString("access_token", null));
        // The current user may be set after the screen starts, so the test waits for it before
        // reading its id.
        waitFor(() -> SmartApp.getInstance().getCurrentUser() != null);
        assertEquals(7, SmartApp.getInstance().getCurrentUser().getUserId());
    }
}
