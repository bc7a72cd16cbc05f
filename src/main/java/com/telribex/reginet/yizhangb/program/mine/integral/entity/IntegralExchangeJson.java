/*
 * Gson target for the points-redemption history. Each DataBean doubles as an IMultiItem row that
 * formats its own text and loads its own image.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.entity;

import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/** Reply of IntegralProductOrder: goods redeemed with points. */
public class IntegralExchangeJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IMultiItem {

        private String order_number;
        private String product_title;
        private String product_price;
        private String image_url;
        private String create_time;

        @Override
        public int getLayoutRes() {
            return R.layout.item_integral_exchange;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * Appends a spaced 积分 to the point price, so 200 shows as 200 积分, and prefixes the time
         * and order number with labels. The image loads through Glide with the application
         * instance, so the load is not tied to any one screen's lifecycle.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.jf_goods_name, product_title);
            holder.setText(R.id.jf_goods_intergal, product_price + " 积分");
            holder.setText(R.id.jf_goods_time, "兑换时间:" + create_time);
            holder.setText(R.id.jf_goods_express_orderNo, "订单编号:" + order_number);
            ImageView icon = holder.find(R.id.jf_goods_icon);
            Glide.with(MyApp.getInstance()).load(image_url).into(icon);
        }
    }
}
