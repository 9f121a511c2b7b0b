/*
 * Starts the splash screen under different stored tokens and network states, and records which
 * screen it opens next. The cases are no refresh token, an expired access token that the server
 * renews, a refresh token the server refuses, and no network. Offline, only a cached user record
 * lets the app open main.
 */
package com.mimevio.smartcommunity;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.SPUtils;
import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.LoginActivity;
import com.mimevio.smartcommunity.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The launcher chooses login or main from the stored tokens and the network. */
public class StartTest extends AppTestCase {

    /**
     * Builds the splash screen, waits for the screen it starts, and returns that screen's class
     * name.
     */
    private String launch() {
        started(SplashActivity.class, new Intent());
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void withoutRefreshTokenOpensLogin() {
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void expiredTokenIsRefreshedAndMainOpens() throws Exception {
        loginAs(PHONE);
        SPUtils sp = SPUtils.getInstance("SmartCommunity");
        String oldToken = sp.getString("access_token");
        // loginAs stores expires_in as an absolute time in milliseconds, so a value of 0 lies in
        // the past and forces a token refresh.
        sp.put("expires_in", 0L);
        assertEquals(MainActivity.class.getName(), launch());
        // main opens with the renewed token, which its screens read once
        assertNotEquals(oldToken, sp.getString("access_token"));
    }

    @Test
    public void refusedRefreshTokenOpensLogin() throws Exception {
        loginAs(PHONE);
        // The server refuses this refresh token, so the refresh fails and the app falls back to
        // login.
        SPUtils.getInstance("SmartCommunity").put("refresh_token", "revoked");
        SPUtils.getInstance("SmartCommunity").put("expires_in", 0L);
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void offlineStartUsesTheCachedUserOrLogin() throws Exception {
        loginAs(PHONE);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network means the device is offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(LoginActivity.class.getName(), launch());

        // A cached user record is enough offline; the test checks that its userId of 7 becomes the
        // current user.
        SPUtils.getInstance("SmartCommunity").put("USER", "{\"userId\":7,\"realName\":\"张伟\"}");
        assertEquals(MainActivity.class.getName(), launch());
        assertNotNull(SmartApp.getInstance().getCurrentUser());
        assertEquals(7, SmartApp.getInstance().getCurrentUser().getUserId());
    }
}
