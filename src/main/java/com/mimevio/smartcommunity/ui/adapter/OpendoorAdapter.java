/*
 * Lists resident door-access records with photo, location, open method, person and access time
 * split into date and time. It shows a role badge only when the record carries a role value.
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
import com.mimevio.smartcommunity.bean.Resident;
import com.mimevio.smartcommunity.ui.img.ImageManager;
import com.mimevio.smartcommunity.utils.CommonUtils;

import java.util.List;

public class OpendoorAdapter extends BaseQuickAdapter<Resident.RecordsBean, BaseViewHolder> {

    public OpendoorAdapter(@Nullable List<Resident.RecordsBean> data) {
        // Uses the same item_visitor layout as VisitorOpendoorAdapter, which hides tv_role
        // instead.
        super(R.layout.item_visitor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Resident.RecordsBean item) {
        QMUIRadiusImageView imageView = helper.getView(R.id.iv_image);
        ImageManager.loadImage(item.getAccessPhoto(), imageView);
        helper.setText(R.id.tv_title, item.getLocation());
        helper.setText(R.id.tv_content, "开门方式：" + item.getAccessWay());
        helper.setText(R.id.tv_visitor, item.getIdentityName());
        // accessTime must be at least 19 characters. For a "yyyy-MM-dd HH:mm:ss" value, characters
        // 0–9 fill tv_ymd and 11–18 fill tv_hms, and the separator at 10 is skipped.
        helper.setText(R.id.tv_ymd, item.getAccessTime().substring(0, 10));
        helper.setText(R.id.tv_hms, item.getAccessTime().substring(11, 19));

        // tv_role is only written and shown when roleValue is non-null, so a reused row shows no
        // other row's role.
        helper.getView(R.id.tv_role).setVisibility(item.getRoleValue() != null ? View.VISIBLE : View.GONE);
        if (item.getRoleValue() != null) {
            TextView role = helper.getView(R.id.tv_role);
            role.setText(Constans.ROLE[Integer.parseInt(item.getRoleValue())]);
            // CommonUtils.getRoleColor returns a colour resource id. ContextCompat resolves it
            // against the adapter's context.
            role.setBackgroundColor(ContextCompat.getColor(mContext, CommonUtils.getRoleColor(Integer.parseInt(item.getRoleValue()))));
        }
    }
}
