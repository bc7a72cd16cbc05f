/*
 * Recycler adapter that fills each feedback-record row with its creation time and content, using
 * the item_opinion_record layout.
 */
package com.telribex.reginet.yizhangb.program.mine.customer.adapter;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.BaseRVAdapter;
import com.telribex.reginet.yizhangb.program.mine.customer.entity.MineCustomerRecordJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.List;

/**
 * 意见记录
 */
public class MineCustomerAdapter extends BaseRVAdapter {
    public MineCustomerAdapter(List<?> list) {
        super(list, R.layout.item_opinion_record);
    }

    @Override
    protected void onBind(MyViewHolder holder, int position) {
        // The list is typed as List<?>, so every element must be a MineCustomerRecordJson.DataBean
        // or this cast throws ClassCastException.
        MineCustomerRecordJson.DataBean dataBean = ((MineCustomerRecordJson.DataBean) mList.get(position));
        holder.setText(R.id.tv_time, dataBean.getCreate_time());
        holder.setText(R.id.tv_content, dataBean.getContent());
        LogUtils.e("第几个啊：" + position + "   " + dataBean.getContent());
    }
}
