/*
 * Describes one logistics message row for a multi-item RecyclerView adapter: it names its row
 * layout, reports a span size of 0 and binds nothing into the holder.
 */
package com.telribex.reginet.yizhangb.program.mine.message.entity;

import com.telribex.reginet.yizhangb.R;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class MessageLogisticsBean implements IMultiItem {

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_rv_message_logistics;
    }

    @Override
    public void convert(BaseViewHolder holder) {

    }
}
