/*
 * Lists visitor invitations with name, sex, position, visit day and a status badge. The badge text
 * is the server's statusLabel. Its background is picked by getColor from the numeric status. Taps
 * on the whole row go to the child-click listener.
 */
package com.mimevio.smartcommunity.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.bean.VisitorInvitation;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<VisitorInvitation.RecordsBean, BaseViewHolder> {
    public InviteAdapter(@Nullable List<VisitorInvitation.RecordsBean> data) {
        super(R.layout.item_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorInvitation.RecordsBean item) {
        helper.addOnClickListener(R.id.invite_layout);
        helper.setText(R.id.tv_username,item.getName());
        helper.setText(R.id.tv_sex,item.getSex());
        helper.setText(R.id.tv_addr,item.getVisitorPosition());
        // Keeps only the first 10 characters, the date part of a "yyyy-MM-dd ..." value. A
        // visitTime shorter than 10 characters throws.
        helper.setText(R.id.tv_time,item.getVisitTime().substring(0,10));

        TextView textView = helper.getView(R.id.tv_status);
        textView.setText(item.getStatusLabel());

        // status must be a numeric string. getColor returns a colour resource id, which
        // ContextCompat resolves to an actual colour.
        textView.setBackgroundColor(ContextCompat.getColor(mContext, getColor(Integer.parseInt(item.getStatus()))));
    }

    /**
     * 1 gives color_ff9d34. 2 gives color_4ad07d. 3, 4 and 5 share color_dddddd. Any other value,
     * such as 0 or 9, falls to default and gets the same color_4ad07d as 2.
     */
    public int getColor(int status) {
        int color;
        switch (status) {
            case 1:
                color = R.color.color_ff9d34;
                break;
            case 2:
                color = R.color.color_4ad07d;
                break;
            case 3:
            case 4:
            case 5:
                color = R.color.color_dddddd;
                break;
            default:
                color = R.color.color_4ad07d;
                break;
        }
        return color;
    }
}
