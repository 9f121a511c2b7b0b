/*
 * Covers making a visitor invitation and reading invitations back. The form opens from main and
 * loads a default address from the server. The test then picks another address and fills in the
 * fields. It sets the date one year ahead in the picker dialog and saves, which replaces the form
 * with the detail screen. The detail shows the saved values, shares them as text, and can void the
 * invitation; the server then reports status "4". The list test pages through the household's 13
 * invitations and recovers from a load-more that the server fails.
 */
package com.mimevio.smartcommunity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.invita.AddVistorActivity;
import com.mimevio.smartcommunity.ui.activity.invita.InvitationDetailActivity;
import com.mimevio.smartcommunity.ui.activity.invita.VisitorInvitationActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A visitor invitation (form with date picker → detail: share, void) and my invitations. */
public class VisitorInvitationTest extends AppTestCase {

    /**
     * The form is returned only after the default address "A栋101" has arrived, so that a later
     * address pick is not overwritten by the late reply.
     */
    private AddVistorActivity openForm() throws Exception {
        openMain(PHONE).findViewById(R.id.ll_fkyq).performClick();
        AddVistorActivity form = started(AddVistorActivity.class, nextStarted());
        TextView addr = form.findViewById(R.id.tv_vaddr);
        waitFor(() -> "A栋101".equals(addr.getText().toString()));
        return form;
    }

    @Test
    public void invitationIsMadeSharedAndVoided() throws Exception {
        AddVistorActivity form = openForm();
        form.findViewById(R.id.ll_vaddr).performClick();
        clickInDialog("B栋201");
        ((EditText) form.findViewById(R.id.visitor_name)).setText("陈晨");
        form.findViewById(R.id.rb_woman).performClick();
        form.findViewById(R.id.rb_two).performClick();
        form.findViewById(R.id.rb_fit_up).performClick();
        form.findViewById(R.id.et_time).performClick();
        // Idling adds the date dialog, tagged "ALL", before the test looks it up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View picker = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("ALL")).getView();
        // The year wheel is reached as the first child of the picker's second child, and the
        // confirm button as the third child of its first child.
        NumberPicker year = (NumberPicker) ((ViewGroup) ((ViewGroup) picker).getChildAt(1)).getChildAt(0);
        year.setValue(year.getValue() + 1);
        ((ViewGroup) ((ViewGroup) picker).getChildAt(0)).getChildAt(2).performClick();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1);
        // The expected text is today's date one year on, in yyyy-MM-dd; it matches only if the
        // picker opened on today.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(next.getTime());
        assertEquals(date, text(form, R.id.et_time));

        form.findViewById(R.id.tv_save).performClick();
        // Saving starts the detail screen and finishes the form.
        InvitationDetailActivity detail = started(InvitationDetailActivity.class, nextStarted());
        assertTrue(form.isFinishing());
        waitFor(() -> text(detail, R.id.tv_username).length() > 0);
        assertEquals("陈晨（女）", text(detail, R.id.tv_username));
        assertEquals("B栋201", text(detail, R.id.tv_addr));
        assertEquals("2人", text(detail, R.id.tv_people_num));
        assertEquals(date, text(detail, R.id.tv_expiration));
        assertEquals("张伟", text(detail, R.id.tv_inviter));
        // The door password must be exactly six digits.
        assertTrue(text(detail, R.id.tv_door_password).matches("\\d{6}"));

        detail.findViewById(R.id.ll_share).performClick();
        // Sharing starts a chooser; the text being shared is in the intent it wraps.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("访客：陈晨（女）\n到访地址：B栋201"));

        // Before voiding, the void stamp is hidden; afterwards the stamp shows and the void button
        // is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_to_void).getVisibility());
        detail.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "作废成功".equals(lastToast()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_to_void).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_save).getVisibility());
        String id = detail.getIntent().getExtras().getString("id");
        // Reading the invitation back by its id shows that the server now holds status "4".
        assertEquals("4", api("GET", "base/accessvisitor/appGetAccessVisitorById/" + id).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void formNeedsANameAndADate() throws Exception {
        AddVistorActivity form = openForm();
        form.findViewById(R.id.tv_save).performClick();
        // Validation checks the name first and the date second, and neither failed save reaches
        // the server, whose total stays at 13.
        assertEquals("请输入访客姓名", lastToast());
        ((EditText) form.findViewById(R.id.visitor_name)).setText("陈晨");
        form.findViewById(R.id.tv_save).performClick();
        assertEquals(form.getString(R.string.select_time), lastToast());
        assertEquals(13, api("GET", "base/accessvisitor/appGetAccessVisitorPage?householdId=H007")
                .getAsJsonObject().get("total").getAsInt());
    }

    /** A swipe up at the end of the list; true if it started loading more (the footer shows). */
    private static boolean swipeUp(ViewGroup layout, RecyclerView list) {
        // The footer is the last child of the refresh layout, and it is visible only while more
        // items are loading.
        pullUp(list);
        return layout.getChildAt(layout.getChildCount() - 1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void myInvitationsPageAndOpenTheirDetail() throws Exception {
        openForm().findViewById(R.id.rl_right).performClick();
        VisitorInvitationActivity mine = started(VisitorInvitationActivity.class, nextStarted());
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // The first page holds 10 of the 13 invitations.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // a load-more the server fails asks for the same page next time
        failedLoadMore(list, "GET base/accessvisitor/appGetAccessVisitorPage");
        // The next swipe requests the same page again and brings the list to 13.
        assertTrue(swipeUp(mine.findViewById(R.id.refreshlayout), list));
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Moving the clock on one second lets delayed work from the finished load run before the
        // next swipe is judged.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // a short page was the last one
        assertFalse(swipeUp(mine.findViewById(R.id.refreshlayout), list));

        list.scrollToPosition(0);
        // After the list scrolls back to the top, row 2 is the invitation for 周杰.
        clickItem(list, 2, R.id.invite_layout);
        InvitationDetailActivity detail = started(InvitationDetailActivity.class, nextStarted());
        waitFor(() -> text(detail, R.id.tv_username).startsWith("周杰"));
        // That invitation is already void, so its detail shows the stamp and no void button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_to_void).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_save).getVisibility());
    }
}
