/*
 * Lists door devices: each SipDevs row shows its room number split into two labels and reports
 * taps on the open button to the host's child-click listener.
 */
package com.mimevio.smartcommunity.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.bean.SipDevs;

import java.util.List;

public class DoorDevicesAdapter extends BaseQuickAdapter<SipDevs, BaseViewHolder> {
    public DoorDevicesAdapter(@Nullable List<SipDevs> data) {
        super(R.layout.item_door, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SipDevs item) {
        String roomNo = item.getRoomNo();
        // roomNo must be non-null and contain '-'. For "A-101", split gives ["A","101"], so the
        // title shows 101 and the content shows A. A value with no '-' leaves split with one
        // element, and split[1] throws.
        String[] split = roomNo.split("-");
        helper.setText(R.id.tv_title,split[1]);
        helper.setText(R.id.tv_content,split[0]);
        helper.addOnClickListener(R.id.tv_open);
    }
}
