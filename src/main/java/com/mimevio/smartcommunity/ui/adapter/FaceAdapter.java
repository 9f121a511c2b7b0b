/*
 * Shows face records with name, creation time, creator and photo. A status badge takes its text
 * from Constans.FACE_STATUS and its colour from the raw checkStatus string. Delete taps are
 * reported to the host through the child-click listener.
 */
package com.mimevio.smartcommunity.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.mimevio.baselibrary.base.Constans;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.bean.Face;
import com.mimevio.smartcommunity.ui.img.ImageManager;

import java.util.List;

public class FaceAdapter extends BaseQuickAdapter<Face, BaseViewHolder> {
    public FaceAdapter(@Nullable List<Face> data) {
        super(R.layout.item_face, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Face item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_add_time, "添加时间：" + item.getCreateDate());
        helper.setText(R.id.tv_add_people, "添加人：" + item.getCreatorName());
        TextView textView = helper.getView(R.id.tv_status);
        // checkStatus must parse to an int that is a valid index of FACE_STATUS. A non-numeric
        // value, a null value or an out-of-range value throws here, before any colour is set.
        textView.setText(Constans.FACE_STATUS[Integer.parseInt(item.getCheckStatus())]);
        // The colour is chosen by comparing strings. "1" gives color_3D71E1, "2" gives
        // color_7dd76e, and every other value, such as "0", gives color_ff4d4d.
        if ("1".equals(item.getCheckStatus())){
            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_3D71E1));
        }else if ("2".equals(item.getCheckStatus())){
            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_7dd76e));
        }else {
            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ff4d4d));
        }
        // A tap on iv_delete goes to the adapter's child-click listener with the row position. The
        // host does the deletion.
        helper.addOnClickListener(R.id.iv_delete);
        QMUIRadiusImageView imageView = helper.getView(R.id.iv_touxiang);
        ImageManager.loadImage(item.getPhoto(), imageView,false);
    }
}
