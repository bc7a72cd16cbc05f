/*
 * Holds shop orders parsed from JSON, and each DataBean is an order that also draws its own list
 * row. convert shows the order number, the total and the first item of goods_list, maps
 * order_state to a status text and two button labels, and then lets refund_state override the
 * first label. A button with no label is hidden. DataBean and GoodsListBean are both Serializable,
 * so a whole order, goods included, can go into an Intent extra.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.entity;

import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;

import java.io.Serializable;
import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/** Shop orders with their goods. */
public class ShopOrderJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IMultiItem, Serializable {

        private String order_number;
        private String order_state;
        private String refund_state;
        private String create_time;
        private String price;
        private String distribution_fee;
        private String distribution_time;
        private String name;
        private String phone;
        private String user_address;
        private String remark;
        /**
         * Per-item data; only index 0 reaches the list row.
         */
        private List<GoodsListBean> goods_list;

        public String getOrder_number() {
            return order_number;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getRefund_state() {
            return refund_state;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPrice() {
            return price;
        }

        public String getDistribution_fee() {
            return distribution_fee;
        }

        public String getDistribution_time() {
            return distribution_time;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getUser_address() {
            return user_address;
        }

        public String getRemark() {
            return remark;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_shop_order;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * The two buttons are labelled by order state; ShopOrderAdapter picks the action by label.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_order_number, "订单号：" + order_number);
            holder.setText(R.id.tv_order_price, "合计：￥" + price);
            // When goods_list is null or empty, this call does not touch the goods views.
            if (goods_list != null && goods_list.size() > 0) {
                GoodsListBean goods = goods_list.get(0);
                holder.setText(R.id.tv_goods_name, goods.getGoods_name());
                // For example, spec_str "500g" with count "2" shows as "500g × 2".
                holder.setText(R.id.tv_goods_count, goods.getSpec_str() + " × " + goods.getCount());
                ImageView icon = holder.find(R.id.iv_goods_icon);
                // The bean holds no Activity, so Glide is given the application instance.
                Glide.with(MyApp.getInstance()).load(goods.getImage_url()).into(icon);
            }
            String state = "";
            String doText = "";
            String do2Text = "";
            // A switch on a null String would throw, so a null state is switched as "". An unknown
            // code matches no case and leaves all three texts empty, which hides both buttons
            // below.
            switch (order_state == null ? "" : order_state) {
                case "0":
                    state = "待付款";
                    doText = "取消订单";
                    do2Text = "立即支付";
                    break;
                case "1":
                    state = "待发货";
                    doText = "申请退款";
                    do2Text = "提醒发货";
                    break;
                case "2":
                // States 2 and 3 share one display; for "3" the state is 待收货, with the buttons
                // 查看物流 and 确认收货.
                case "3":
                    state = "待收货";
                    doText = "查看物流";
                    do2Text = "确认收货";
                    break;
                case "4":
                    state = "已完成";
                    doText = "申请退货";
                    do2Text = "再次购买";
                    break;
                case "5":   // reviewed: as in ShopOrderDetailActivity, no return any more
                    state = "已完成";
                    doText = "删除订单";
                    do2Text = "再次购买";
                    break;
                case "-1":
                case "-2":
                    state = "已取消";
                    doText = "删除订单";
                    do2Text = "再次购买";
                    break;
            }
            // a refund request replaces the refund/return button (refund_state as ShopOrderDetailActivity reads it; "10" none)
            if ("0".equals(refund_state)) {
                doText = "退货申请中";
            } else if ("1".equals(refund_state)) {
                doText = "退货申请成功";
            } else if ("2".equals(refund_state)) {
                doText = "退货中";
            } else if ("3".equals(refund_state)) {
                doText = "已退货";
            } else if ("-1".equals(refund_state)) {
                doText = "退货失败";
            }
            // The refund check above changes only doText, and the status and second button keep
            // their order_state values. For example, order_state "4" with refund_state "2" shows
            // 已完成, 退货中 and 再次购买, while any unlisted refund_state keeps 申请退货. Because
            // ShopOrderAdapter matches on these labels, a label changed here must change there
            // too.
            holder.setText(R.id.tv_order_state, state);
            holder.setText(R.id.wddd_item_do, doText);
            // Visibility is set in both directions on every bind, so a reused row never keeps
            // another order's hidden or shown button.
            holder.setVisibility(R.id.wddd_item_do, doText.isEmpty() ? View.GONE : View.VISIBLE);
            holder.setText(R.id.wddd_item_do2, do2Text);
            holder.setVisibility(R.id.wddd_item_do2, do2Text.isEmpty() ? View.GONE : View.VISIBLE);
        }

        /**
         * Serializable as well, because serializing a DataBean writes out each element of
         * goods_list.
         */
        public static class GoodsListBean implements Serializable {

            private String goods_id;
            private String goods_name;
            private String nav_id;
            private String spec_id;
            private String spec_str;
            private String count;
            private String price;
            private String image_url;
            private String is_evaluate;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getNav_id() {
                return nav_id;
            }

            public String getSpec_id() {
                return spec_id;
            }

            public String getSpec_str() {
                return spec_str;
            }

            public String getCount() {
                return count;
            }

            public String getPrice() {
                return price;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getIs_evaluate() {
                return is_evaluate;
            }
        }
    }
}
