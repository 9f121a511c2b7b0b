/*
 * Covers the members screen of the first house in the phone user's house list, its invite form and
 * the invitation letter. members reads a house's residents from the server as real names joined by
 * single spaces, so a whole list compares as one string such as "张伟 李娜". Removing a member goes
 * through a confirm alert. Inviting fills in name, phone, gender and identity and, once saved,
 * opens the letter, whose share intent carries the letter text. The form's checks run in a set
 * order, and a resident already in the house is refused by the server while the form stays open.
 */
package com.mimevio.smartcommunity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.FamilyFragment;
import com.mimevio.smartcommunity.ui.activity.ResidentActivity;
import com.mimevio.smartcommunity.ui.activity.invita.AddZhufuActivity;
import com.mimevio.smartcommunity.ui.activity.invita.InvitationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My houses → members (remove) → invite a member → the invitation letter. */
public class HouseMembersTest extends AppTestCase {

    private ResidentActivity openMembers() throws Exception {
        // Each step takes the next started intent, so the screens must open in this order: home,
        // house list, the first house's members.
        MainActivity main = openMain(PHONE);
        main.findViewById(R.id.ll_house).performClick();
        FamilyFragment houses = started(FamilyFragment.class, nextStarted());
        clickItem(houses.findViewById(R.id.recycler_view), 0, R.id.houses);
        return started(ResidentActivity.class, nextStarted());
    }

    private static String members(String houseId) throws Exception {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : api("GET", "base/household/getHouseholdList/" + houseId).getAsJsonArray())
            b.append(e.getAsJsonObject().get("realName").getAsString()).append(' ');
        // trim drops the last trailing space, and a house with no members gives an empty string.
        return b.toString().trim();
    }

    @Test
    public void memberIsRemovedThenANewOneInvited() throws Exception {
        ResidentActivity residents = openMembers();
        assertEquals("翠湖花园A栋101", ((TextView) residents.findViewById(R.id.title)).getText().toString());
        RecyclerView list = residents.findViewById(R.id.recycler_view);
        // Row 2 can be removed, while the owner's row at position 0 has its delete button hidden.
        clickItem(list, 2, R.id.iv_delete);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).getVisibility());
        assertEquals("确定要移除该住户吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Three rows become two, and the server list matches.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("张伟 李娜", members("R0101"));

        residents.findViewById(R.id.rl_right).performClick();
        // The invite button finishes the members screen as it opens the form.
        assertTrue(residents.isFinishing());
        AddZhufuActivity add = started(AddZhufuActivity.class, nextStarted());
        ((EditText) add.findViewById(R.id.zhufu_name)).setText("陈静");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000099");
        add.findViewById(R.id.rb_woman).performClick();
        add.findViewById(R.id.ll_identity).performClick();
        clickInDialog("租客");
        add.findViewById(R.id.tv_save).performClick();
        InvitationActivity letter = started(InvitationActivity.class, nextStarted());
        // Saving opens the letter and finishes the form, and the new member is already on the
        // server.
        assertTrue(add.isFinishing());
        assertEquals("张伟 李娜 陈静", members("R0101"));
        String text = ((TextView) letter.findViewById(R.id.tv_letter)).getText().toString();
        // The letter is checked loosely, for how it opens and for the house and phone it contains,
        // not for its full wording.
        assertTrue(text, text.startsWith("陈静 女士") && text.contains("翠湖花园A栋101") && text.contains("13800000099"));
        letter.findViewById(R.id.tv_share).performClick();
        // Share starts a wrapping intent, and the letter text is in the intent carried under
        // EXTRA_INTENT.
        Intent share = shadowOf(letter).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scrolledRowsKeepTheirMembersDeleteButton() throws Exception {
        loginAs(PHONE);
        // Eight tenants are posted with phones ending 100 to 107, which gives 11 rows together
        // with the three existing members.
        for (int i = 0; i < 8; i++) {
            api("POST", "base/household/appAddHousehold", "{\"fullName\":\"租客" + i + "\",\"tel\":\"1380000010" + i
                    + "\",\"hhr\":{\"houseId\":\"R0101\",\"householdType\":\"3\"}}");
        }
        RecyclerView list = openMembers().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // rows scrolled out are bound again below: only the owner's row hides the button
        do {
            // Small 20 px steps, each followed by an idle, make rows leave and get rebound a few
            // at a time.
            list.scrollBy(0, 20);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
                // Each visible row is checked by its adapter position, so a reused holder that
                // kept the owner's hidden button would fail here.
                assertEquals(row.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE, row.itemView.findViewById(R.id.iv_delete).getVisibility());
            }
        } while (list.canScrollVertically(1));
    }

    @Test
    public void invitationFormChecksItsFieldsAndShowsTheServerRefusal() throws Exception {
        openMembers().findViewById(R.id.rl_right).performClick();
        AddZhufuActivity add = started(AddZhufuActivity.class, nextStarted());
        EditText name = add.findViewById(R.id.zhufu_name), phone = add.findViewById(R.id.et_phone);
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入姓名", lastToast());
        name.setText("李娜");
        add.findViewById(R.id.tv_save).performClick();
        // With a name but no phone, the empty-phone message shows.
        assertEquals(add.getString(R.string.empty_username), lastToast());
        // A number starting with 12 fails the format check.
        phone.setText("12800000002");
        add.findViewById(R.id.tv_save).performClick();
        assertEquals(add.getString(R.string.check_hone_number_tip), lastToast());
        phone.setText("13800000002");
        add.findViewById(R.id.tv_save).performClick();
        // The identity is checked last, after both phone checks pass.
        assertEquals("请选择住户身份", lastToast());
        add.findViewById(R.id.ll_identity).performClick();
        clickInDialog("业主家属");
        add.findViewById(R.id.tv_save).performClick();
        // The form is valid, but this resident is already in the house, so the server's refusal is
        // toasted, the form stays open and the member list is unchanged.
        waitFor(() -> "该住户已在此房屋中".equals(lastToast()));
        assertFalse(add.isFinishing());
        assertEquals("张伟 李娜 张小明", members("R0101"));
    }
}
