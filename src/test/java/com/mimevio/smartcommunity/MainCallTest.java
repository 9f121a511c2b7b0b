/*
 * Exercises the main-call setting of a house through settings, the house list and the household
 * screen, and checks the outcome through the test server's API. openHouse logs in as a phone,
 * opens the house at a row and waits for its households. names joins the shown real names, and
 * mainCaller reads which household the server marks with defaultCall "0". The tests cover an owner
 * picking another member and an owner switching a rented house back so the owner's household can
 * be chosen. They also cover a family member and a tenant, for whom the renting switch is hidden.
 */
package com.mimevio.smartcommunity;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.HouseActivity;
import com.mimevio.smartcommunity.ui.activity.SettingActivity;
import com.mimevio.smartcommunity.ui.activity.setting.ZhuhuActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main-call household of each house (settings → houses → main call). */
public class MainCallTest extends AppTestCase {

    /** Opens the main-call screen of the user's house at this row, once its members are shown. */
    private ZhuhuActivity openHouse(String phone, int row) throws Exception {
        openMain(phone);
        started(SettingActivity.class, new Intent()).findViewById(R.id.iv_zhuhu).performClick();
        HouseActivity houses = started(HouseActivity.class, nextStarted());
        // Rows follow the user's house list, so for the same owner row 0 and row 1 are different
        // houses.
        clickItem(houses.findViewById(R.id.recycler_view), row, R.id.item_house);
        ZhuhuActivity zhuhu = started(ZhuhuActivity.class, nextStarted());
        // The households are not expected on screen at once, so the test waits until at least one
        // name shows.
        waitFor(() -> !names(zhuhu).isEmpty());
        return zhuhu;
    }

    private static String names(ZhuhuActivity zhuhu) {
        StringBuilder b = new StringBuilder();
        RecyclerView list = zhuhu.findViewById(R.id.recycler_view);
        // Names come from the adapter's data, not from the visible rows, so members scrolled out
        // of view still count; they are joined by spaces in adapter order.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData())
            b.append(((com.mimevio.smartcommunity.bean.HouseHold) o).getRealName()).append(' ');
        return b.toString().trim();
    }

    private static String mainCaller(String houseId) throws Exception {
        // Returns the real name of the first household whose defaultCall is "0", or null when none
        // has it.
        for (JsonElement e : api("GET", "base/household/getHouseholdList/" + houseId).getAsJsonArray())
            if ("0".equals(e.getAsJsonObject().get("defaultCall").getAsString()))
                return e.getAsJsonObject().get("realName").getAsString();
        return null;
    }

    @Test
    public void ownerChoosesTheMainCaller() throws Exception {
        ZhuhuActivity zhuhu = openHouse(PHONE, 0);
        TextView name = zhuhu.findViewById(R.id.tv_zhuhu_name);
        waitFor(() -> "张伟".equals(name.getText().toString()));
        assertEquals("张伟 李娜 张小明", names(zhuhu));
        name.performClick();
        // Choosing the second member and saving must finish the screen with the success toast, and
        // the server must then report that member for the house.
        clickInDialog("李娜");
        zhuhu.findViewById(R.id.rl_right).performClick();
        waitFor(zhuhu::isFinishing);
        assertEquals(zhuhu.getString(R.string.save_success), lastToast());
        assertEquals("李娜", mainCaller("R0101"));
    }

    @Test
    public void rentedSwitchChangesWhoMayBeMainCaller() throws Exception {
        ZhuhuActivity zhuhu = openHouse(PHONE, 1);
        Switch rented = zhuhu.findViewById(R.id.swith_select_house);
        TextView name = zhuhu.findViewById(R.id.tv_zhuhu_name);
        assertTrue(rented.isChecked());
        // Row 1 is rented, so only the tenant is listed.
        assertEquals("王强", names(zhuhu));
        // while rented the tenants choose: the owner cannot tap the name
        assertFalse(name.isClickable());

        // The switch is marked pressed before the click, as it would be under a finger.
        rented.setPressed(true);
        rented.performClick();
        assertEquals("张伟", names(zhuhu));
        // Turning renting off swaps in the owner's household and resets the name field to the
        // placeholder. Saving before a pick therefore gives the select-first toast.
        assertEquals("请选择", name.getText().toString());
        zhuhu.findViewById(R.id.rl_right).performClick();
        assertEquals("请先选择主呼住户", lastToast());
        name.performClick();
        clickInDialog("张伟");
        zhuhu.findViewById(R.id.rl_right).performClick();
        waitFor(zhuhu::isFinishing);
        assertEquals("张伟", mainCaller("R0201"));
        // After the save, the second entry of H007's house list is expected to carry hireFlag "1".
        assertEquals("1", api("GET", "base/household/getHouseList/H007").getAsJsonArray().get(1)
                .getAsJsonObject().get("hireFlag").getAsString());
    }

    @Test
    public void familyMembersAndTenantsCannotSwitchRenting() throws Exception {
        // For these two users row 0 is the house they live in. The family member sees the owner's
        // household and the tenant only the tenant, and neither gets the renting switch.
        ZhuhuActivity family = openHouse("13800000002", 0);
        assertEquals(View.GONE, family.findViewById(R.id.rl_switch).getVisibility());
        assertEquals("张伟 李娜 张小明", names(family));

        ZhuhuActivity tenant = openHouse("13800000003", 0);
        assertEquals(View.GONE, tenant.findViewById(R.id.rl_switch).getVisibility());
        assertEquals("王强", names(tenant));
    }
}
