/*
 * Opens two screens only through their ARouter paths, then checks what each shows and how it
 * pages. Each route starts a screen that nextStarted picks up and the helpers build. The call
 * history screen is rebuilt once, as the system would do, and then its tab strip and two-page
 * pager are checked. The image preview receives a list of URLs and a start position, and a click
 * on an image closes it.
 */
package com.mimevio.smartcommunity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.CallHisoryTabFragment;
import com.mimevio.smartcommunity.ui.img.ImagePagerPreviewActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screens only a route opens: call history tabs and image preview. */
public class RouteScreensTest extends AppTestCase {

    @Test
    public void callHistoryTabsPageBetweenAllAndMissedCalls() {
        // Navigating without a context starts the screen from the application, so the intent
        // reaches the shadow application.
        ARouter.getInstance().build("/activity/call_history_path").navigation();
        ActivityController<CallHisoryTabFragment> screen = startedScreen(CallHisoryTabFragment.class, nextStarted());
        // the system re-creates the screen (as on rotation) with its pages
        screen.recreate();
        CallHisoryTabFragment calls = screen.get();
        assertEquals(View.GONE, calls.findViewById(R.id.time_bar).getVisibility());
        ViewGroup tabs = calls.findViewById(R.id.tabSegment);
        assertEquals("全部呼叫", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("未接呼叫", ((TextView) tabs.getChildAt(1)).getText().toString());
        ViewPager pager = calls.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Clicking the second tab moves the pager to page index 1.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        calls.findViewById(R.id.back_button).performClick();
        assertTrue(calls.isFinishing());
    }

    @Test
    public void imagePreviewPagesThroughItsImages() {
        // Position 1 is zero-based, so the preview should open on the second URL.
        ARouter.getInstance().build("/activity/image_preview_path")
                .withStringArrayList("images", new ArrayList<>(Arrays.asList(
                        "http://203.0.113.1:7002/rest/files/face-1.png", "http://203.0.113.1:7002/rest/files/face-2.png")))
                .withInt("position", 1).navigation();
        ImagePagerPreviewActivity preview = started(ImagePagerPreviewActivity.class, nextStarted());
        ViewPager pager = preview.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Images load asynchronously; the test waits until both pages are attached and the second
        // one has a drawable.
        waitFor(() -> pager.getChildCount() == 2 && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
        // A click on the shown image closes the preview.
        pager.getChildAt(1).performClick();
        assertTrue(preview.isFinishing());
    }
}
