/*
 * Lists household members with avatar, name, a role badge coloured by CommonUtils.getRoleColor and
 * an extension number. A tv_zhuhu marker shows only for the member whose defaultCall is 0.
 */
package com.mimevio.smartcommunity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.mimevio.baselibrary.base.Constans;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.bean.HouseHold;
import com.mimevio.smartcommunity.ui.img.ImageManager;
import com.mimevio.smartcommunity.utils.CommonUtils;

import java.util.List;

public class ZhuhuAdapter extends BaseQuickAdapter<HouseHold, BaseViewHolder> {
    public ZhuhuAdapter(@Nullable List<HouseHold> data) {
        super(R.layout.item_zhuhu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseHold item) {
        QMUIRadiusImageView imageView = helper.getView(R.id.iv_touxiang);
        ImageManager.loadImage(item.getAvatar(), imageView);

        helper.setText(R.id.tv_username, item.getRealName());

        TextView textView = helper.getView(R.id.tv_status);
        // roleValue must be a numeric string within the bounds of Constans.ROLE. The colour id
        // from getRoleColor is resolved through ContextCompat.
        textView.setBackgroundColor(ContextCompat.getColor(mContext,CommonUtils.getRoleColor(Integer.parseInt(item.getRoleValue()))));
        textView.setText(Constans.ROLE[Integer.parseInt(item.getRoleValue())]);

        TextView tv_zhuhu = helper.getView(R.id.tv_zhuhu);

        // defaultCall must parse as an int. 0 shows tv_zhuhu, and any other number hides it. Both
        // branches set visibility, so a recycled row never keeps the previous row's marker.
        if (Integer.parseInt(item.getDefaultCall()) == 0) {
            tv_zhuhu.setVisibility(View.VISIBLE);
        } else {
            tv_zhuhu.setVisibility(View.GONE);
        }

        // A null extension number shows "分机号：无" instead of "null".
        helper.setText(R.id.tv_fjh, item.getExtensionNo() != null ? "分机号："+item.getExtensionNo() : "分机号：无");
    }
}
