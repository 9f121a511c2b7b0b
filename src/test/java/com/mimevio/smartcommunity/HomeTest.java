/*
 * Signs in as the phone user and checks what the home screen loads: the community greeting, user
 * id 7, the SIP identity and its registration, six SIP devices and five notices. Opening a notice
 * shows its body in MessageDetailActivity, and the home list then holds four. A "refresh" event
 * posted on EventBus brings the list back to five. Resuming the screen with no default proxy
 * config ends in a warning toast.
 */
package com.mimevio.smartcommunity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevio.smartcommunity.phone.LinphoneManager;
import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.MessageDetailActivity;

import com.mimevio.smartcommunity.base.CommonEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.linphone.core.LinphoneCore;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The home page of a signed-in resident. */
public class HomeTest extends AppTestCase {

    @Test
    public void homeShowsUserDevicesSipAndLatestNotices() throws Exception {
        loginAs(PHONE);
        // The controller is kept for the pause and resume at the end.
        ActivityController<MainActivity> screen = startedScreen(MainActivity.class, new Intent());
        MainActivity main = screen.get();
        TextView community = main.findViewById(R.id.community_name);
        waitFor(() -> community.getText().toString().equals("翠湖花园欢迎您回家"));
        assertEquals(7, SmartApp.getInstance().getCurrentUser().getUserId());
        assertEquals("sip:100101@203.0.113.10:6560", LinphoneManager.getLc().getDefaultProxyConfig().getIdentity());
        // Registration completes after the identity is set, so its state is waited for separately.
        waitFor(() -> LinphoneManager.getLc().getDefaultProxyConfig().getState() == LinphoneCore.RegistrationState.RegistrationOk);
        waitFor(() -> SmartApp.getInstance().getSipDevs() != null);
        assertEquals(6, SmartApp.getInstance().getSipDevs().size());

        // the five latest notices, also shown in the notice dialog
        RecyclerView news = main.findViewById(R.id.rv_news);
        waitFor(() -> news.getAdapter().getItemCount() == 5);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(dialog);
        TextView first = news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_label);
        // The list row shows the notice with its bracketed label in front, while the detail screen
        // below shows the body without it.
        assertEquals("【社区动态】本周六上午九点在会所召开业主大会，请各位业主准时参加。", first.getText().toString());

        news.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        MessageDetailActivity shown = started(MessageDetailActivity.class, detail);
        assertEquals("本周六上午九点在会所召开业主大会，请各位业主准时参加。",
                ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        // Back on home, the list shows one fewer notice, 4 of the 5, after one was opened.
        assertEquals(4, news.getAdapter().getItemCount());

        // the "refresh" that binding a phone posts reloads the page
        EventBus.getDefault().post(new CommonEvent("refresh"));
        waitFor(() -> news.getAdapter().getItemCount() == 5);

        // home shown again without a default SIP account warns of it
        LinphoneManager.getLc().setDefaultProxyConfig(null);
        // Toasts are cleared so that lastToast can only be the one raised by the resume.
        ShadowToast.reset();
        screen.pause().resume();
        assertEquals("当前无语音/视频账号配置信息", lastToast());
    }
}
