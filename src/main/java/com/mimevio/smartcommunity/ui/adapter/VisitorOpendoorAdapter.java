/*
 * Lists visitor door-access records in the item_visitor layout. Each row shows photo, visitor
 * position, open-way label, visitor name and access time split into date and time. There is no
 * role badge.
 */
package com.mimevio.smartcommunity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.bean.Visitor;
import com.mimevio.smartcommunity.ui.img.ImageManager;

import java.util.List;

public class VisitorOpendoorAdapter extends BaseQuickAdapter<Visitor.RecordsBean, BaseViewHolder> {
    public VisitorOpendoorAdapter(@Nullable List<Visitor.RecordsBean> data) {
        super(R.layout.item_visitor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Visitor.RecordsBean item) {
        QMUIRadiusImageView imageView = helper.getView(R.id.iv_image);
        ImageManager.loadImage(item.getAccessPhoto(), imageView);
        helper.setText(R.id.tv_title, item.getVisitorPosition());
        helper.setText(R.id.tv_content, "开门方式：" + item.getOpenWayLabel());
        helper.setText(R.id.tv_visitor, item.getName());
        // accessTime must be at least 19 characters. Characters 0–9 go to the date view and 11–18
        // go to the time view.
        helper.setText(R.id.tv_ymd, item.getAccessTime().substring(0, 10));
        helper.setText(R.id.tv_hms, item.getAccessTime().substring(11, 19));
        TextView role = helper.getView(R.id.tv_role);
        // Hidden on every row because this adapter sets no role text.
        role.setVisibility(View.GONE);
    }
}
