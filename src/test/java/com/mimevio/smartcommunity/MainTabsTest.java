package com.mimevio.smartcommunity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mimevio.smartcommunity.base.CommonEvent;
import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.view.BadgeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The bottom tabs switch the main pages; the message tab carries the unread badge. */
public class MainTabsTest extends AppTestCase {

    @Test
    public void tabsSwitchPagesAndMessageTabClearsBadge() throws Exception {
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.vp_main);
        TextView[] badge = new TextView[1];
        waitFor(() -> {
            ViewGroup box = (ViewGroup) main.findViewById(R.id.btn_msg).getParent();
            return box.getChildAt(box.getChildCount() - 1) instanceof BadgeView
                    && (badge[0] = (TextView) box.getChildAt(box.getChildCount() - 1)).getVisibility() == View.VISIBLE;
        });
        // unread of all three kinds in the seed: 4 + 5 + 3
        assertEquals("12", badge[0].getText().toString());

        int[] tabs = {R.id.rb_open, R.id.rb_message, R.id.rb_mine, R.id.rb_home};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            assertEquals(pages[i], pager.getCurrentItem());
            assertEquals(1.0f, main.findViewById(tabs[i]).getAlpha(), 0);
        }
        assertEquals(View.GONE, badge[0].getVisibility());

        // a later unread count shows the badge again
        EventBus.getDefault().post(new CommonEvent("messageTotal", 3));
        assertEquals(View.VISIBLE, badge[0].getVisibility());
        assertEquals("3", badge[0].getText().toString());

        // the message page, built again after it was left, keeps its three tabs
        main.findViewById(R.id.rb_message).performClick();
        waitFor(() -> true);
        View messages = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":2").getView();
        assertEquals(3, ((ViewPager) messages.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
