/*
 * Lists messages as one line of text each: the message type name in 【】 followed by the content.
 * Taps on ll_news are reported to the child-click listener.
 */
package com.mimevio.smartcommunity.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimevio.baselibrary.base.Constans;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.bean.Message;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<Message.RecordsBean, BaseViewHolder> {
    public NewsAdapter(@Nullable List<Message.RecordsBean> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message.RecordsBean item) {
        // notifyType must be a numeric string that indexes Constans.NEWS_TYPE. For example, if
        // NEWS_TYPE[1] is X, the row reads 【X】 followed by the content.
        helper.setText(R.id.tv_label,"【"+Constans.NEWS_TYPE[Integer.parseInt(item.getNotifyType())]+"】"+item.getContent());
        helper.addOnClickListener(R.id.ll_news);
    }
}
