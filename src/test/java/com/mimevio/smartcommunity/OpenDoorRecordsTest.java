package com.mimevio.smartcommunity;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.OpenDoorTabFragment;
import com.mimevio.smartcommunity.ui.fragment.opendoor.OpendoorFragment;
import com.mimevio.smartcommunity.ui.fragment.opendoor.VisitorOpendoorFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** Open-door records from the mine page: my records and visitors', time filter, paging. */
public class OpenDoorRecordsTest extends AppTestCase {

    private static RecyclerView list(OpenDoorTabFragment tabs, Class<?> page) {
        for (androidx.fragment.app.Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recycler_view);
        }
        return null;
    }

    private static int count(RecyclerView list) {
        return list == null || list.getChildCount() == 0 ? -1 : list.getAdapter().getItemCount();
    }

    /** Pauses and resumes the screen; returns once the list took the first page it reloaded. */
    private static void leaveAndReturn(ActivityController<?> screen, RecyclerView list) {
        boolean[] reloaded = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        screen.pause().resume();
        waitFor(() -> reloaded[0]);
    }

    @Test
    public void myAndVisitorRecordsFilterByTimeAndPage() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.iv_open_door).performClick();
        ActivityController<OpenDoorTabFragment> screen = startedScreen(OpenDoorTabFragment.class, nextStarted());
        OpenDoorTabFragment tabs = screen.get();

        // mine: the newest ten of fifteen, then the other five
        waitFor(() -> count(list(tabs, OpendoorFragment.class)) == 10);
        RecyclerView mine = list(tabs, OpendoorFragment.class);
        assertEquals("A栋 1单元", ((TextView) mine.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // a load-more the server fails asks for the same page next time
        failedLoadMore(mine, "GET base/household/getMyOpenDoorHistoryList");
        pullUp(mine);
        waitFor(() -> count(mine) == 15);

        tabs.findViewById(R.id.rb_week).performClick();
        waitFor(() -> count(mine) == 3);
        // coming back to the screen reloads with the chosen filter
        leaveAndReturn(screen, mine);
        assertEquals(3, count(mine));

        // visitors: the tab loads all of them; the filter then applies to it
        ((ViewGroup) tabs.findViewById(R.id.tabSegment)).getChildAt(1).performClick();
        waitFor(() -> count(list(tabs, VisitorOpendoorFragment.class)) == 10);
        RecyclerView visitors = list(tabs, VisitorOpendoorFragment.class);
        assertEquals("陈晨", ((TextView) visitors.getChildAt(0).findViewById(R.id.tv_visitor)).getText().toString());
        failedLoadMore(visitors, "GET base/accessvisitor/appGetVisitorOpenDoorHistoryList");
        pullUp(visitors);
        waitFor(() -> count(visitors) == 14);
        tabs.findViewById(R.id.rb_month).performClick();
        waitFor(() -> count(visitors) == 6);
        leaveAndReturn(screen, visitors);
        assertEquals(6, count(visitors));
        assertEquals(3, count(mine));
    }
}
