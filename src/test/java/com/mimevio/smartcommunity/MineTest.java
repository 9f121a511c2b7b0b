/*
 * Checks the mine page in two states. With a logged-in user, the page shows the user's name and
 * community, and each entry in ENTRIES starts the screen at the same index of opened. With only a
 * WxinUser set, each entry instead shows a new dialog, which is cancelled through its cancel text,
 * and no screen is started at all.
 */
package com.mimevio.smartcommunity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mimevio.smartcommunity.bean.WxinUser;
import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.OpenDoorTabFragment;
import com.mimevio.smartcommunity.ui.activity.ProfileActivity;
import com.mimevio.smartcommunity.ui.activity.SettingActivity;
import com.mimevio.smartcommunity.ui.activity.user.DoorPsdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The mine page and its entries. */
public class MineTest extends AppTestCase {
    /**
     * The order matters: both tests walk these ids, and the first one pairs each id with the class
     * at the same index of its opened array.
     */
    private static final int[] ENTRIES = {R.id.iv_user, R.id.tv_edit, R.id.tv_doorPwd, R.id.iv_setting, R.id.iv_open_door};

    @Test
    public void mineShowsTheUserAndOpensItsEntries() throws Exception {
        MainActivity main = openMain();
        // The page is opened only after the current user is loaded, so the name field has a user
        // to show.
        waitFor(() -> SmartApp.getInstance().getCurrentUser() != null);
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> text(main, R.id.tv_name).equals("张伟"));
        assertEquals("翠湖花园", text(main, R.id.tv_type));

        // Both the avatar and the edit text lead to the profile screen.
        Class<?>[] opened = {ProfileActivity.class, ProfileActivity.class, DoorPsdActivity.class, SettingActivity.class, OpenDoorTabFragment.class};
        for (int i = 0; i < ENTRIES.length; i++) {
            main.findViewById(ENTRIES[i]).performClick();
            assertEquals(opened[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void withoutUserEveryEntryOffersToBindAPhone() {
        WxinUser wx = new WxinUser();
        wx.setName("微信用户");
        SmartApp.getInstance().setWxinUser(wx);
        MainActivity main = started(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_mine).performClick();
        assertEquals("微信用户", text(main, R.id.tv_name));

        // Keeps the previous dialog, so that each click must show a new dialog rather than leave
        // the old one as the latest.
        Dialog last = null;
        for (int entry : ENTRIES) {
            waitFor(() -> true); // ButterKnife takes one click per looper turn
            main.findViewById(entry).performClick();
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertNotSame(last, prompt);
            ArrayList<View> cancel = new ArrayList<>();
            // The cancel button is found by its text, so the test does not rely on the dialog's
            // view ids.
            prompt.getWindow().getDecorView().findViewsWithText(cancel, "取消", View.FIND_VIEWS_WITH_TEXT);
            cancel.get(0).performClick();
            assertFalse(prompt.isShowing());
            last = prompt;
        }
        waitFor(() -> true);
        // With every prompt cancelled, no activity may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
