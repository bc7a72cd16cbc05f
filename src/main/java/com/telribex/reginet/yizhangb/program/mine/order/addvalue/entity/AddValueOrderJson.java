/*
 * Maps a list of value-added service orders from JSON; each row binds its title, price and
 * creation time into item_add_value_order, and convert is the only place the fields are read.
 */
package com.telribex.reginet.yizhangb.program.mine.order.addvalue.entity;

import com.telribex.reginet.yizhangb.R;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/** Reply of RechargeHistory: value-added (convenience) service orders. */
public class AddValueOrderJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IMultiItem {

        private String title;
        private String price;
        private String create_time;

        @Override
        public int getLayoutRes() {
            return R.layout.item_add_value_order;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_order_title, title);
            // The price string gets a yuan sign in front, so "30.00" shows as "￥30.00".
            holder.setText(R.id.tv_order_price, "￥" + price);
            holder.setText(R.id.tv_order_time, create_time);
        }
    }
}
