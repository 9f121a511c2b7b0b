package com.mimevio.smartcommunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.fragment.DoorDevicesFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The door devices tab lists the door stations and opens one remotely. */
public class DoorDevicesTest extends AppTestCase {

    @Test
    public void listsDoorStationsAndOpensOne() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.rb_open).performClick();
        Fragment devices = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoorDevicesFragment) devices = f;
        }
        RecyclerView list = devices.getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3); // as many as the screen holds
        assertEquals(4, list.getAdapter().getItemCount());
        // the stations of both buildings and the two gates (types 1 and 2); not the office or the lobby
        assertEquals("1单元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("南门", ((TextView) list.getChildAt(2).findViewById(R.id.tv_content)).getText().toString());

        int before = openDoorRecords();
        View gate = list.getChildAt(2);
        gate.findViewById(R.id.tv_open).performClick();
        waitFor(() -> "开门成功".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.mipmap.open, shadowOf(((ImageView) gate.findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId());
        assertEquals(before + 1, openDoorRecords());

        // a refused open (the session ended meanwhile) closes the loading and shows the reason
        api("DELETE", "auth/token/logout");
        gate.findViewById(R.id.tv_open).performClick();
        waitFor(() -> "登录已失效，请重新登录".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
