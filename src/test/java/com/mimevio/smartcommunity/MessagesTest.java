package com.mimevio.smartcommunity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.MessageDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages in three tabs with a time filter, paging, mark read and detail. */
public class MessagesTest extends AppTestCase {
    private MainActivity main;
    /** HTTP calls made and not yet answered: the app runs them on Rx's io scheduler, here this pool. */
    private final AtomicInteger calls = new AtomicInteger();
    private final ExecutorService io = Executors.newCachedThreadPool();

    @Before
    public void countCalls() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(task -> {
            calls.incrementAndGet();
            io.execute(() -> {
                try {
                    task.run();
                } finally {
                    calls.decrementAndGet();
                }
            });
        }));
    }

    @After
    public void stopCounting() {
        RxJavaPlugins.reset();
        io.shutdown();
    }

    /** The list of the message tab's page. */
    private RecyclerView list(int page) {
        FragmentManager fm = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_main + ":2").getChildFragmentManager();
        Fragment notices = fm.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
        return notices.getView().findViewById(R.id.recycler_view);
    }

    /** A vertical drag over the page's refresh layout (dp > 0 pulls down). */
    private void drag(int page, float dp) {
        drag(list(page), 200, 200 + dp * main.getResources().getDisplayMetrics().density);
    }

    private static int unread() throws Exception {
        return api("GET", "base/messageNotify/appGetCountMessageNotify?userId=9").getAsJsonObject().get("total").getAsInt();
    }

    /** The page's rows once every call is answered and handled (a tab tap asks for its page twice). */
    private void waitForCount(int page, int count) {
        waitFor(() -> calls.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(count, list(page).getAdapter().getItemCount());
    }

    @Test
    public void personalMessagesPageFilterAndOpen() throws Exception {
        main = openMain("13800000003");
        assertEquals(24, unread());
        main.findViewById(R.id.rb_message).performClick();
        // user 9 has 12 personal messages: a first page of 10, then the last 2
        waitForCount(0, 10);
        list(0).scrollToPosition(9);
        waitFor(() -> !list(0).canScrollVertically(1));
        drag(0, -80);
        waitForCount(0, 12);
        // the load-more footer closes a second later; then a pull down reloads the first page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list(0).scrollToPosition(0);
        waitFor(() -> !list(0).canScrollVertically(-1));
        drag(0, 80);
        waitForCount(0, 10);
        // opening the messages marked them all read
        assertEquals(0, unread());

        main.findViewById(R.id.rb_week).performClick();
        waitForCount(0, 4);
        TextView first = list(0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        assertEquals("第12位访客已到达南门。", first.getText().toString());
        list(0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_item).performClick();
        Intent detail = nextStarted();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("第12位访客已到达南门。", detail.getStringExtra("content"));

        // another tab starts again from all times: 6 community notices ("物业公告", type 2)
        ((ViewGroup) main.findViewById(R.id.tabSegment)).getChildAt(1).performClick();
        waitForCount(1, 6);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_all)).isChecked());
        main.findViewById(R.id.rb_month).performClick();
        waitForCount(1, 3);
        // a page past the last one ends paging and closes the load-more footer
        list(1).scrollToPosition(2);
        waitFor(() -> !list(1).canScrollVertically(1));
        drag(1, -80);
        ViewGroup layout = (ViewGroup) list(1).getParent();
        View footer = layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitForCount(1, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, footer.getVisibility());
        ((ViewGroup) main.findViewById(R.id.tabSegment)).getChildAt(2).performClick();
        waitForCount(2, 6);
    }

    @Test
    public void pagesRebuiltByTheSystemStillTakeTheFilter() throws Exception {
        loginAs("13800000003");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        waitFor(() -> SmartApp.getInstance().getCurrentUser() != null);
        main = screen.get();
        main.findViewById(R.id.rb_message).performClick();
        waitForCount(0, 10);
        // rebuilt as on rotation: the pages shown come back and are the ones searched
        screen.recreate();
        main = screen.get();
        main.findViewById(R.id.rb_week).performClick();
        waitForCount(0, 4);
    }
}
