/*
 * Lists a user's houses. Each House row shows its full name, the user's role in it (text and badge
 * drawable taken from roleValue) and the household count. Taps on the houses view go to the
 * child-click listener.
 */
package com.mimevio.smartcommunity.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimevio.baselibrary.base.Constans;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.bean.House;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<House, BaseViewHolder> {
    public FamilyAdapter(@Nullable List<House> data) {
        super(R.layout.item_family, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, House item) {
        helper.setText(R.id.tv_title, item.getFullName());

        TextView textView = helper.getView(R.id.iv_role);
        // roleValue is parsed three times in this method. It must be a numeric string within the
        // bounds of Constans.ROLE, or binding throws.
        textView.setText(Constans.ROLE[Integer.parseInt(item.getRoleValue())]);
        helper.setText(R.id.tv_content, "我是" + Constans.ROLE[Integer.parseInt(item.getRoleValue())]);

        // A null household count shows as 0 people instead of "null".
        helper.setText(R.id.tv_people_num, "住户数：" + (item.getHouseholdCount() != null ? item.getHouseholdCount() : 0) + "人");


        textView.setBackgroundResource(getColor(Integer.parseInt(item.getRoleValue())));

        helper.addOnClickListener(R.id.houses);
    }

    /**
     * Maps a role value to a badge drawable. 1 gives ovil_point_yello, 2 gives ovil_point, 3 gives
     * ovil_point_s. 0 and any value outside 1–3 keep ovil_point_red.
     */
    public int getColor(int status) {
        int resId = R.drawable.ovil_point_red;
        switch (status) {
            case 0:
                break;
            case 1:
                resId = R.drawable.ovil_point_yello;
                break;
            case 2:
                resId = R.drawable.ovil_point;
                break;
            case 3:
                resId = R.drawable.ovil_point_s;
                break;
        }
        return resId;
    }
}
