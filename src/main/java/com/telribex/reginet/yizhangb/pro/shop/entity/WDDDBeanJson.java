/*
 * Describes one shop order in the order list and draws it as a row. DataBean implements
 * IMultiItem, so a multi-type adapter can ask each item for its layout and let it bind itself.
 * Rather than duplicating the binding code, convert copies this object into a
 * ShopOrderJson.DataBean through a Gson JSON round trip and lets that class fill the row. The two
 * classes must therefore keep matching field names.
 */
package com.telribex.reginet.yizhangb.pro.shop.entity;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopOrderJson;

import java.io.Serializable;
import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/** 我的订单 (shop orders) list. */
public class WDDDBeanJson {

    /**
     * Null when the reply has no "data" key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order. Its fields are those of the current ShopOrderJson.DataBean, which draws the row.
     */
    public static class DataBean implements IMultiItem, Serializable {

        /**
         * Field names double as JSON keys, both when this object is parsed and in the round trip
         * inside convert. Renaming one drops that value from the copied row.
         */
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
        private String distribution_fee;
        private String coupon_id;
        private String expire_time;
        private String pay_state;
        private String express_num;
        private String name;
        private String phone;
        private String user_address;
        private String express_com;
        /**
         * Uses ShopOrderJson's own goods type, so the goods survive the round trip in convert
         * without any conversion.
         */
        private List<ShopOrderJson.DataBean.GoodsListBean> goods_list;

        /**
         * Takes all 23 fields in declaration order. Every parameter except the last is a String,
         * so swapped arguments still compile and just land in the wrong field.
         */
        public DataBean(String id,
                        String price,
                        String create_time,
                        String order_number,
                        String order_state,
                        String pay_way,
                        String express_state,
                        String finish_time,
                        String pay_time,
                        String remark,
                        String uid,
                        String address_id,
                        String refund_no,
                        String distribution_fee,
                        String coupon_id,
                        String expire_time,
                        String pay_state,
                        String express_num,
                        String name,
                        String phone,
                        String user_address,
                        String express_com,
                        List<ShopOrderJson.DataBean.GoodsListBean> goods_list) {
            this.id = id;
            this.price = price;
            this.create_time = create_time;
            this.order_number = order_number;
            this.order_state = order_state;
            this.pay_way = pay_way;
            this.express_state = express_state;
            this.finish_time = finish_time;
            this.pay_time = pay_time;
            this.remark = remark;
            this.uid = uid;
            this.address_id = address_id;
            this.refund_no = refund_no;
            this.distribution_fee = distribution_fee;
            this.coupon_id = coupon_id;
            this.expire_time = expire_time;
            this.pay_state = pay_state;
            this.express_num = express_num;
            this.name = name;
            this.phone = phone;
            this.user_address = user_address;
            this.express_com = express_com;
            this.goods_list = goods_list;
        }

        /**
         * Only some fields have getters. The rest, such as id, pay_way and express_num, still
         * reach the row because convert serializes every field.
         */
        public String getPrice() {
            return price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getRemark() {
            return remark;
        }

        public String getDistribution_fee() {
            return distribution_fee;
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

        public List<ShopOrderJson.DataBean.GoodsListBean> getGoods_list() {
            return goods_list;
        }

        @Override
        public int getLayoutRes() {
            // Names the row layout the multi-type adapter inflates for this item; it must be the
            // layout that ShopOrderJson.DataBean.convert binds to.
            return R.layout.item_shop_order;
        }

        @Override
        public int getSpanSize() {
            // Returns 0; how that span value is treated is up to the adapter library.
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // same field names, so the current order row binds it
            Gson gson = new Gson();
            // Serializes every field of this object to JSON, parses that text as a
            // ShopOrderJson.DataBean, and lets that copy bind the holder. Fields without a
            // same-named counterpart are silently dropped. A new Gson is created on every bind.
            gson.fromJson(gson.toJson(this), ShopOrderJson.DataBean.class).convert(holder);
        }
    }
}
