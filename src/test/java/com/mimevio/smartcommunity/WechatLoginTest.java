/*
 * Checks WeChat login, where the unionid that WeChat returns comes from the system property
 * wechat.unionid. Without the property, the click only shows the install-WeChat toast. A unionid
 * bound to a resident gets tokens and opens main; an unbound one also opens main, but without a
 * token or current user. In both cases the WeChat user is kept in the app.
 */
package com.mimevio.smartcommunity;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WeChat login through the sign-in stand-in. */
public class WechatLoginTest extends AppTestCase {

    /**
     * Clearing the property means the next test starts with WeChat absent.
     */
    @After
    public void clearProfile() {
        System.clearProperty("wechat.unionid");
    }

    /**
     * Clicks WeChat login, waits for the login screen to close, and returns the class name of the
     * screen it started.
     */
    private String wechatLogin() {
        LoginActivity login = started(LoginActivity.class, new Intent());
        login.findViewById(R.id.ll_wxlogin).performClick();
        waitFor(login::isFinishing);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void boundWechatProfileLogsIn() {
        LoginActivity login = started(LoginActivity.class, new Intent());
        login.findViewById(R.id.ll_wxlogin).performClick();
        // With no unionid set, the toast appears at once and the login screen stays open.
        assertEquals(login.getString(R.string.install_weixin), lastToast());

        System.setProperty("wechat.unionid", "wx-union-0007");
        assertEquals(MainActivity.class.getName(), wechatLogin());
        // A bound profile gets a stored, non-empty access token.
        assertTrue(SPUtils.getInstance("SmartCommunity").getString("access_token").length() > 0);
        assertEquals("wx-union-0007", SmartApp.getInstance().getWxinUser().getUnionid());
    }

    @Test
    public void unboundWechatProfileStillOpensMainWithoutToken() {
        // the server refuses the unbound account; the app opens main anyway (bind-phone prompts follow)
        System.setProperty("wechat.unionid", "wx-union-new");
        assertEquals(MainActivity.class.getName(), wechatLogin());
        // The refused login leaves no token and no current user, yet the WeChat user is still set
        // for the later bind-phone steps.
        assertNull(SPUtils.getInstance("SmartCommunity").getString("access_token", null));
        assertNull(SmartApp.getInstance().getCurrentUser());
        assertEquals("wx-union-new", SmartApp.getInstance().getWxinUser().getUnionid());
    }
}
