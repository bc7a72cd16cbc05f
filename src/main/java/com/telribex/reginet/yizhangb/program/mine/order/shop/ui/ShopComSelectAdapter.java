/*
 * Adapts a list of courier records to item_com_select rows, writing each record's company name
 * into tv_com_name; the base adapter supplies the holder and position for every row.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.ui;

import android.content.Context;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.BaseRVAdapter;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopExpressComJson;

import java.util.List;

/**
 * 快递公司选择: one cell per courier name.
 */
public class ShopComSelectAdapter extends BaseRVAdapter {

    public ShopComSelectAdapter(Context context, List<ShopExpressComJson.DataBean> list) {
        super(list, R.layout.item_com_select);
    }

    @Override
    protected void onBind(MyViewHolder holder, int position) {
        // Each element of mList must be a DataBean, or this cast throws at bind time.
        holder.setText(R.id.tv_com_name, ((ShopExpressComJson.DataBean) mList.get(position)).getCom_name());
    }
}
