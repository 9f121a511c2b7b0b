/*
 * Binds Call.RecordsBean records to rows inflated from item_call and keeps the type passed to the
 * constructor.
 */
package com.mimevio.smartcommunity.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.bean.Call;

import java.util.List;

public class CallAdapter extends BaseQuickAdapter<Call.RecordsBean, BaseViewHolder> {
    private int type;

    public CallAdapter(@Nullable List<Call.RecordsBean> data, int type) {
        super(R.layout.item_call, data);
        this.type = type;
    }

    /**
     * Sets no view, so each row shows whatever the item_call layout inflates with.
     */
    @Override
    protected void convert(BaseViewHolder helper, Call.RecordsBean item) {
    }
}
