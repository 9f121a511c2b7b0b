/*
 * Lists messages with title, content and time. The icon depends on the list type fixed at
 * construction, not on each record. Row taps go to the child-click listener.
 */
package com.mimevio.smartcommunity.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.bean.Message;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Message.RecordsBean, BaseViewHolder> {
    /**
     * The constructor always replaces this initial value. type must be a numeric string because
     * convert parses it for every row.
     */
    private String type = "3";

    public MessageAdapter(@Nullable List<Message.RecordsBean> data, String type) {
        super(R.layout.item_message, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message.RecordsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getNotifyTime());
        helper.addOnClickListener(R.id.message_item);
        // Type 1 sets the note icon and type 2 sets the board icon. Any other type sets no image,
        // so iv_image keeps the layout's drawable. Because type is fixed per adapter, recycled
        // rows cannot mix icons.
        ImageView img = helper.getView(R.id.iv_image);
        //1-业主公告
        //2-小区通知
        //3-推送消息

        if (Integer.parseInt(type)==1) {
            img.setImageResource(R.mipmap.note);
        } else if (Integer.parseInt(type)==2) {
            img.setImageResource(R.mipmap.board);
        }


    }
}
