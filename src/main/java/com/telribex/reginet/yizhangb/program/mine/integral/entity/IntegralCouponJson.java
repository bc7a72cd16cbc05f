/*
 * Gson model for a response listing coupons that can be bought with points: a code, a message and
 * a list of coupon entries. Each entry holds the server's fields as strings and can also be built
 * field by field from an IntegralGoodsJson entry. Each entry binds itself into a row of a
 * multi-type list: convert writes the title, validity, point cost and a price whose form depends
 * on the coupon type. It also fills an expandable rules list through CouponDetailInfoAdapter,
 * which the user opens or closes by tapping the details area.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.entity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.mine.integral.adapter.CouponDetailInfoAdapter;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class IntegralCouponJson {

    /**
     * Read as a number here; Gson fills it from the response's code field.
     */
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One coupon, which is both a Serializable record and an IMultiItem that renders itself.
     * Numeric fields stay as text, so any arithmetic must parse them first, as the discount branch
     * in convert does.
     */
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
         * Rule lines shown in the expandable details list; null or empty means the row has no
         * details to show.
         */
        private List<String> rules;

        /**
         * Neither desc nor big_image_url is filled by the copy constructor, so they stay null
         * unless set or deserialized.
         */
        private String desc;
        private String big_image_url;

        public String getBig_image_url() {
            return big_image_url;
        }

        public void setBig_image_url(String big_image_url) {
            this.big_image_url = big_image_url;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Copies every field from the goods entry except desc and big_image_url, so a goods item
         * can be shown with this row layout.
         */
        public DataBean(IntegralGoodsJson.DataBean data) {
            product_id = data.getProduct_id();
            product_title = data.getProduct_title();
            product_price = data.getProduct_price();
            image_url = data.getImage_url();
            product_type = data.getProduct_type();
            coupon_id = data.getCoupon_id();
            title = data.getTitle();
            is_q = data.getIs_q();
            type = data.getType();
            price = data.getPrice();
            condition_price = data.getCondition_price();
            percent = data.getPercent();
            expire_time = data.getExpire_time();
            rules = data.getRules();
            service_or_shop = data.getService_or_shop();
        }

        //服务券店家券标记
        public String getService_or_shop() {
            return service_or_shop;
        }

        public void setService_or_shop(String service_or_shop) {
            this.service_or_shop = service_or_shop;
        }

        public List<String> getRules() {
            return rules;
        }

        public void setRules(List<String> rules) {
            this.rules = rules;
        }

        public String getProduct_title() {
            return product_title;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIs_q() {
            return is_q;
        }

        public void setIs_q(String is_q) {
            this.is_q = is_q;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCondition_price() {
            return condition_price;
        }

        public void setCondition_price(String condition_price) {
            this.condition_price = condition_price;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        @Override
        public int getLayoutRes() {
            // Every entry returns the same layout, so all coupons share one row type.
            return R.layout.item_wdyhq2; //根据不同条目 定义不同的条目布局 从而判断 当前 mutil 类型
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.wdyhq_item_title, title);
            // With no expiry value the validity text is not written and keeps whatever the view
            // already held.
            if (!TextUtils.isEmpty(expire_time)) {
                holder.setText(R.id.wdyhq_item_time, "自领取之日起" + expire_time + "天有效");
            }
            // product_price is shown as the point cost: "100" gives "消耗100积分".
            holder.setText(R.id.wdyhq_itemtag, "消耗" + product_price + "积分");
            holder.setText(R.id.wdyhq_item_category, "" + type);
            // The type picks the price form. Three types show price with the currency marker, and
            // the discount type shows percent times ten with the discount marker. Any other type
            // only logs, leaving both markers and the price as they were.
            if ("满减".equals(type)) {
                holder.setText(R.id.wdyhq_item_price, "" + price);
                holder.setVisibility(R.id.tv_yuan_code, View.VISIBLE);
                holder.setVisibility(R.id.tv_zhe, View.GONE);
                if ("0".equals(condition_price)) {
                }
            } else if ("折扣".equals(type)) {
                // percent must be numeric here or parseFloat throws. For example, "0.85" becomes
                // 8.5 and shows as "8.5".
                holder.setText(R.id.wdyhq_item_price, "" + Float.parseFloat(percent) * 10);
                holder.setVisibility(R.id.tv_yuan_code, View.GONE);
                holder.setVisibility(R.id.tv_zhe, View.VISIBLE);
            } else if ("到店".equals(type)) {
                holder.setText(R.id.wdyhq_item_price, "" + price);
                holder.setVisibility(R.id.tv_yuan_code, View.VISIBLE);
                holder.setVisibility(R.id.tv_zhe, View.GONE);
            } else if ("无门槛".equals(type)) {
                holder.setText(R.id.wdyhq_item_price, "" + price);
                holder.setVisibility(R.id.tv_yuan_code, View.VISIBLE);
                holder.setVisibility(R.id.tv_zhe, View.GONE);
            } else {
                LogUtils.e("错误的优惠券类型~~~");
            }

            View llUp = holder.find(R.id.ll_up);
            llUp.setBackgroundResource(R.mipmap.bg_yhq20);
            CouponDetailInfoAdapter adapter = null;
            // The rules list gets an adapter only when there are rules; with none, the list view's
            // adapter is cleared.
            if (rules != null && rules.size() > 0) {
                adapter = new CouponDetailInfoAdapter(MyApp.getInstance(), rules, R.mipmap.point_orange);
            }
            // Used inside the click listener below; it is effectively final, so the listener can
            // capture it.
            ListView listView = (ListView) holder.find(R.id.rv_coupon_detail_info);
            if (adapter != null) {
                listView.setAdapter(adapter);
            } else {
                listView.setAdapter(null);
            }
            listView.setVisibility(View.GONE);
            final TextView tv_detail_info = (TextView) holder.find(R.id.view_detail_info);
            tv_detail_info.setSelected(false);
            // A tap toggles the label's selected state and shows the list when it is selected and
            // hides it when not. With no rules, it keeps the list hidden and shows a toast
            // instead.
            holder.find(R.id.ll_coupon_detail_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rules != null && rules.size() > 0) {
                        tv_detail_info.setSelected(!tv_detail_info.isSelected());
                        if (tv_detail_info.isSelected()) {
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        listView.setVisibility(View.GONE);
                        ToastUtil.showShort("暂无详情信息");
                    }
                }
            });
        }
    }
}
