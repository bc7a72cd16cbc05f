/*
 * Wraps an activity name and its list of coupons, where each coupon is also an adapter row in the
 * item_wdyhq2 layout. convert fills in the title, the validity in days and the type. It then picks
 * a discount display or an amount display by comparing the type text. GivingCouponOld extends this
 * class unchanged, so both share this layout and binding.
 */
package com.telribex.reginet.yizhangb.program.home.scan.entity;

import android.view.View;

import com.telribex.reginet.yizhangb.R;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class GivingCoupon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ActivityBean activity;
        private List<CouponsBean> coupons;

        public ActivityBean getActivity() {
            return activity;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public static class ActivityBean {
            private String activity_name;

            public String getActivity_name() {
                return activity_name;
            }
        }

        public static class CouponsBean implements IMultiItem {
            private String title;
            private String type;
            private String price;
            private String percent;
            private String expire_time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getPercent() {
                return percent;
            }

            public String getExpire_time() {
                return expire_time;
            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_wdyhq2;
            }

            @Override
            public int getSpanSize() {
                // Every row returns a span size of 0; what 0 means is left to the adapter.
                return 0;
            }

            @Override
            public void convert(BaseViewHolder holder) {
                holder.setText(R.id.wdyhq_item_title, title);
                // expire_time is shown as a number of days from receipt, so "7" reads
                // "自领取之日起7天有效". A null value prints as "null".
                holder.setText(R.id.wdyhq_item_time, "自领取之日起" + expire_time + "天有效");
                holder.setText(R.id.wdyhq_item_category, "" + type);
                // 折扣券显示几折，其余显示金额
                if ("折扣".equals(type)) {
                    // percent is multiplied by 10 as a float, so "0.8" shows as "8.0". A null or
                    // non-numeric percent throws from Float.parseFloat, and nothing here catches
                    // it.
                    holder.setText(R.id.wdyhq_item_price, "" + Float.parseFloat(percent) * 10);
                    holder.setVisibility(R.id.tv_yuan_code, View.GONE);
                    holder.setVisibility(R.id.tv_zhe, View.VISIBLE);
                } else {
                    // Any other type, including null, takes this branch and shows price with the
                    // yuan mark.
                    holder.setText(R.id.wdyhq_item_price, "" + price);
                    holder.setVisibility(R.id.tv_yuan_code, View.VISIBLE);
                    holder.setVisibility(R.id.tv_zhe, View.GONE);
                }
            }
        }
    }
}
