/*
 * Walks the SMS login screen through its checks in order. Sending a code with no phone, then with
 * a ten-digit number, gives the two validation toasts. A valid phone makes the test server record
 * a code. A wrong code is refused first for the unticked agreement box and then by the server. The
 * real code finishes the screen, starts main and stores a refresh token in the SmartCommunity
 * preferences.
 */
package com.mimevio.smartcommunity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SMS login. */
public class LoginTest extends AppTestCase {

    @Test
    public void smsLoginWithTheSentCodeOpensMain() {
        LoginActivity login = started(LoginActivity.class, new Intent());
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_password);

        login.findViewById(R.id.tv_send_code).performClick();
        assertEquals(login.getString(R.string.empty_username), lastToast());
        phone.setText("1380000000");
        login.findViewById(R.id.tv_send_code).performClick();
        // Ten digits do not pass the number check.
        assertEquals(login.getString(R.string.check_hone_number_tip), lastToast());

        phone.setText(PHONE);
        login.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> server.lastCode(PHONE) != null);

        // Chooses a code that surely differs from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        code.setText("000000".equals(server.lastCode(PHONE)) ? "111111" : "000000");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(login.getString(R.string.agree), lastToast());
        ((CheckBox) login.findViewById(R.id.agree)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        // A refused code must leave no access token stored.
        assertNull(SPUtils.getInstance("SmartCommunity").getString("access_token", null));

        code.setText(server.lastCode(PHONE));
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SPUtils.getInstance("SmartCommunity").getString("refresh_token").length() > 0);
    }
}
