/*
 * Models a shop refund-list response and renders each refund record as one list row.
 * ShopRefundListJson carries a numeric code, a message and a list of DataBean records. Each
 * DataBean holds its fields as strings, plus the goods it covers, reusing the goods type from
 * ShopOrderJson. A list adapter asks each record for its row layout through getLayoutRes and then
 * calls convert with a view holder. convert fills in the order number, up to two goods entries,
 * the record's price and a status label chosen from order_state and refund_state.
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

/**
 * Top-level envelope of the response; getData returns null until setData is called, because
 * nothing initialises the list.
 */
public class ShopRefundListJson {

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
     * One refund record. Every value, including ids, prices, times and states, is kept as a
     * string, so state checks compare string literals and prices are shown exactly as stored, with
     * no number parsing.
     */
    public static class DataBean implements IMultiItem, Serializable {

        private String name;
        private String phone;
        private String user_address;
        private String id;
        private String price;
        private String create_time;
        private String order_number;
        private String order_state;
        private String pay_way;
        private String express_state;
        private String finish_time;
        private String pay_time;
        private String remark;
        private String uid;
        private String address_id;
        private String refund_no;
        private String refund_state;
        private String distribution_fee;
        private String coupon_id;
        private String expire_time;
        private String pay_state;
        private String express_num;
        private String express_com;
        /**
         * Goods covered by this refund; may be null. convert shows at most the first two entries,
         * so a third or later item never appears in the row.
         */
        private List<ShopOrderJson.DataBean.GoodsListBean> goods_list;

        public String getName() {
            return name;
        }

        public String getRefund_state() {
            return refund_state;
        }

        public void setRefund_state(String refund_state) {
            this.refund_state = refund_state;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUser_address() {
            return user_address;
        }

        public void setUser_address(String user_address) {
            this.user_address = user_address;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getPay_way() {
            return pay_way;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public String getExpress_state() {
            return express_state;
        }

        public void setExpress_state(String express_state) {
            this.express_state = express_state;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getRefund_no() {
            return refund_no;
        }

        public void setRefund_no(String refund_no) {
            this.refund_no = refund_no;
        }

        public String getDistribution_fee() {
            return distribution_fee;
        }

        public void setDistribution_fee(String distribution_fee) {
            this.distribution_fee = distribution_fee;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getPay_state() {
            return pay_state;
        }

        public void setPay_state(String pay_state) {
            this.pay_state = pay_state;
        }

        public String getExpress_num() {
            return express_num;
        }

        public void setExpress_num(String express_num) {
            this.express_num = express_num;
        }

        public String getExpress_com() {
            return express_com;
        }

        public void setExpress_com(String express_com) {
            this.express_com = express_com;
        }

        public List<ShopOrderJson.DataBean.GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<ShopOrderJson.DataBean.GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        @Override
        public int getLayoutRes() {
            // Every record returns the same row layout, so the list has a single row type whatever
            // the state.
            return R.layout.item_refund_list;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The order number is set first and in every case, before any branch that depends on
            // the goods list.
            holder.setText(R.id.refund_item_order_number, order_number);

            // Single-goods case: the first goods block is shown and the second is hidden. For a
            // null list or a list of size 0 neither branch runs, and no goods view is set for that
            // row.
            if (goods_list != null && goods_list.size() == 1) {
                holder.find(R.id.ll_refund_shop_food).setVisibility(View.VISIBLE);
                holder.find(R.id.item_shop_food_2).setVisibility(View.GONE);
                ImageView iv_tk = holder.find(R.id.dd_item_icon);
                // Glide loads the image with the application instance from MyApp as its context,
                // not a view or activity.
                Glide.with(MyApp.getInstance()).load(goods_list.get(0).getImage_url()).into(iv_tk);
                holder.setText(R.id.refund_item_tittle, goods_list.get(0).getGoods_name());
                // Counts and prices get Chinese prefixes followed by the raw string: quantity as
                // "数量：" and price as "价格：￥". A count of "2" shows as 数量：2.
                holder.setText(R.id.tv_refund_item_count, "数量：" + goods_list.get(0).getCount());
                holder.setText(R.id.wddd_item_one_price, "价格：￥" + goods_list.get(0).getPrice());
                // The total line uses the record's own price field, not a sum of the goods prices.
                // With one item priced "10" and a record price of "12", the row shows 10 on the
                // unit line and 12 on the total line.
                holder.setText(R.id.wddd_item_all_price, "价格：￥" + price);
                holder.setText(R.id.tv_refund_item_attrs, goods_list.get(0).getSpec_str());
            } else if (goods_list != null && goods_list.size() >= 2) {
                holder.find(R.id.ll_refund_shop_food).setVisibility(View.VISIBLE);
                holder.find(R.id.item_shop_food_2).setVisibility(View.VISIBLE);
                ImageView iv_tk = holder.find(R.id.dd_item_icon);
                Glide.with(MyApp.getInstance()).load(goods_list.get(0).getImage_url()).into(iv_tk);
                holder.setText(R.id.refund_item_tittle, goods_list.get(0).getGoods_name());
                holder.setText(R.id.tv_refund_item_count, "数量：" + goods_list.get(0).getCount());
                holder.setText(R.id.wddd_item_one_price, "价格：￥" + goods_list.get(0).getPrice());
                holder.setText(R.id.wddd_item_all_price, "价格：￥" + price);
                holder.setText(R.id.tv_refund_item_attrs, goods_list.get(0).getSpec_str());

                // The second goods block has its own view ids for name, count, unit price, spec
                // text and image, but no total line of its own.
                holder.setText(R.id.wddd_item_tittle2, goods_list.get(1).getGoods_name());

                holder.setText(R.id.tv_wddd_item_count2, "数量：" + goods_list.get(1).getCount());
                holder.setText(R.id.wddd_item_one_price2, "价格：￥" + goods_list.get(1).getPrice());

                holder.setText(R.id.tv_wddd_item_attrs2, goods_list.get(1).getSpec_str());

                ImageView iv_tk2 = holder.find(R.id.dd_item_icon2);
                Glide.with(MyApp.getInstance()).load(goods_list.get(1).getImage_url()).into(iv_tk2);
            }
            holder.setVisibility(R.id.refund_item_do, View.VISIBLE);
            // An order_state of "1" selects the refund labels, and any other value, including
            // null, selects the return labels. equals is called on the literal, so a null state
            // falls through without an exception.
            if ("1".equals(order_state)) {
                if ("0".equals(refund_state)) {
                    holder.setText(R.id.refund_item_do, "退款申请中");
                } else if ("-2".equals(refund_state)) {
                    // Refund labels: "0" shows that a refund is requested, "-2" shows that the
                    // merchant refused the refund, and "10" hides the label. Any other value, such
                    // as null or "1", shows that the refund succeeded.
                    holder.setText(R.id.refund_item_do, "商家未同意退款");
                } else if ("10".equals(refund_state)) {
                    // The label is made visible again before these branches, so a recycled holder
                    // that once held a state "10" item does not stay hidden for later items.
                    holder.setVisibility(R.id.refund_item_do,View.GONE);
                } else {
                    holder.setText(R.id.refund_item_do, "退款成功");
                }

            } else {
                // Return labels: "-1" shows that a return is requested, "-3" that the merchant
                // refused it, and "2" that the return is in progress. "10" hides the label, and
                // any other value shows that the return succeeded. Example: order_state "3" with
                // refund_state "2" shows 退货中.
                if ("-1".equals(refund_state)) {
                    holder.setText(R.id.refund_item_do, "退货申请中");
                } else if ("-3".equals(refund_state)) {
                    holder.setText(R.id.refund_item_do, "商家未同意退货");
                } else if ("2".equals(refund_state)) {
                    holder.setText(R.id.refund_item_do, "退货中");
                } else if ("10".equals(refund_state)) {
                    holder.setVisibility(R.id.refund_item_do,View.GONE);
                } else {
                    holder.setText(R.id.refund_item_do, "退货成功");
                }
            }

        }


        /**
         * Returns 0 for every record; the value does not depend on any field.
         */
        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
