/*
 * Reaches settings from the mine tab of main, then opens each sub-screen in turn and checks its
 * title. The privacy screen, opened last, must load the bundled privacy page. The update check
 * first asks for storage permission and then runs only on Wi-Fi. The network helper replaces the
 * active connection that the check reads. The check compares the installed version with the
 * server's: a newer server version brings an upgrade dialog that opens the download link, and any
 * other result brings the "already latest" toast.
 */
package com.mimevio.smartcommunity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Settings, its sub-screens, the privacy page and the update check. */
public class SettingsTest extends AppTestCase {
    /**
     * Both storage permissions are granted together, and they are passed to the result callback in
     * this same order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Selecting the mine tab builds its page only after the looper runs, so the settings icon is
     * waited for before it is clicked.
     */
    private SettingActivity openSettings() throws Exception {
        MainActivity main = openMain(PHONE);
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        waitFor(() -> main.findViewById(R.id.iv_setting) != null);
        main.findViewById(R.id.iv_setting).performClick();
        return started(SettingActivity.class, nextStarted());
    }

    /**
     * Installs a connected network of the given type as the active one, which is what the update
     * check reads to decide whether to run.
     */
    private static void network(int type) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void settingsOpenEachScreenAndOfferTheNewerVersion() throws Exception {
        SettingActivity setting = openSettings();
        assertEquals("V 1.0.8", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        // The ids and titles pair up by index: ids[i] should open a screen titled titles[i].
        int[] ids = {R.id.iv_bell, R.id.iv_noice_set, R.id.iv_disturb, R.id.iv_harass, R.id.iv_call_transfer,
                R.id.iv_zhuhu, R.id.iv_about_me, R.id.iv_privacy};
        String[] titles = {"通话设置", "通知设置", "免打扰", "防骚扰", "呼叫转移", "选择房屋", "关于我们", "隐私政策"};
        Activity screen = null;
        // Each screen's class comes from its intent, so one loop covers screens of different
        // types; after the loop, screen holds the last one, the privacy page.
        for (int i = 0; i < ids.length; i++) {
            setting.findViewById(ids[i]).performClick();
            Intent intent = nextStarted();
            screen = started(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            assertEquals(titles[i], ((TextView) screen.findViewById(R.id.title)).getText().toString());
        }
        assertEquals("file:///android_asset/privacy.html",
                shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());

        // the update check asks for storage first, and runs on Wi-Fi once it is granted
        network(ConnectivityManager.TYPE_WIFI);
        setting.findViewById(R.id.rl_update).performClick();
        // 1200 is the request code the update click uses, and the test passes the same code back
        // with the result.
        assertEquals(1200, shadowOf(setting).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The result is delivered by hand after the permissions are granted, because nothing in
        // the test environment calls back on its own.
        setting.onRequestPermissionsResult(1200, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message sits in the second child of its view.
        assertEquals("是否升级到V 1.0.9版本？", ((TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button should start a view intent for the new package's download address.
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://app-server.example/rest/files/smartcommunity-1.0.9.apk", download.getDataString());
    }

    @Test
    public void updateCheckRunsOnWifiOnlyAndSaysWhenLatest() throws Exception {
        SettingActivity setting = openSettings();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ShadowToast.reset(); // home's warning from before the SIP account was saved
        // With a mobile connection and storage already granted, the check should do nothing at
        // all.
        network(ConnectivityManager.TYPE_MOBILE);
        setting.findViewById(R.id.rl_update).performClick();
        // Nothing should happen, so there is no event to wait for; a fixed pause gives any stray
        // reply time to arrive before the test checks that neither a toast nor a dialog appeared.
        Thread.sleep(300);
        assertNull(lastToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The installed version is set equal to the server's 1.0.9, so the check must report the
        // app as current.
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionName = "1.0.9";
        network(ConnectivityManager.TYPE_WIFI);
        setting.findViewById(R.id.rl_update).performClick();
        waitFor(() -> "当前已是最新版本".equals(lastToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // versions compare part by part: 1.1 is newer than the server's 1.0.9
        ShadowToast.reset();
        // The toast was reset just before this, so the wait below sees a new toast. Compared part
        // by part, (1,1) against (1,0,9), the second parts 1 and 0 decide that the installed
        // version is newer, so no dialog appears.
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionName = "1.1";
        setting.findViewById(R.id.rl_update).performClick();
        waitFor(() -> "当前已是最新版本".equals(lastToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
