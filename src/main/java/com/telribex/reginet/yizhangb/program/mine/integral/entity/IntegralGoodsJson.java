/*
 * Gson target for the points shop catalogue, where one DataBean shape covers both goods and
 * coupons. The product_ fields describe an item, while coupon_id, title, type, price,
 * condition_price, percent, expire_time, service_or_shop and rules describe a coupon. Which fields
 * are filled depends on the reply, and product_type and is_q are passed through as sent. Each
 * entry also renders itself as a list row through IMultiItem and is Serializable, so it can be
 * passed to another screen in an Intent.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.entity;

import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;

import java.io.Serializable;
import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/** Goods and coupons that can be redeemed with points. */
public class IntegralGoodsJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IMultiItem, Serializable {

        private String product_id;
        private String product_title;
        private String product_price;
        private String image_url;
        private String product_type;
        private String coupon_id;
        private String title;
        private String is_q;
        private String type;
        private String price;
        private String condition_price;
        private String percent;
        private String expire_time;
        private String service_or_shop;
        /**
         * Unlike CouponJson, rules here is a list of plain strings rather than objects.
         */
        private List<String> rules;

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_title() {
            return product_title;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getProduct_type() {
            return product_type;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getTitle() {
            return title;
        }

        public String getIs_q() {
            return is_q;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getCondition_price() {
            return condition_price;
        }

        public String getPercent() {
            return percent;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getService_or_shop() {
            return service_or_shop;
        }

        public List<String> getRules() {
            return rules;
        }

        /**
         * Every entry, coupons included, uses the goods row layout.
         */
        @Override
        public int getLayoutRes() {
            return R.layout.item_integral_goods;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * Binds only the title, price and image. The price gets 积分 appended with no space, unlike
         * the exchange history row, so 200 shows as 200积分. As in the history row, the image loads
         * through Glide with the application instance.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.jf_goods_name, product_title);
            holder.setText(R.id.jf_goods_intergal, product_price + "积分");
            ImageView icon = holder.find(R.id.jf_goods_icon);
            Glide.with(MyApp.getInstance()).load(image_url).into(icon);
        }
    }
}
