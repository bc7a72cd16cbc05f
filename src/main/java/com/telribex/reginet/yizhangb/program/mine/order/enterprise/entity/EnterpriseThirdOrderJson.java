/*
 * Holds a parsed order-list response: data is a list of DataBean, and each DataBean is one order
 * with store, price, payment and location fields, all kept as strings. DataBean also implements
 * IMultiItem, so the list adapter can use it as a row: it names its layout and fills that layout
 * in convert. convert writes only the text fields that are non-empty. It then sets the status tag
 * and the labels and visibility of the action views from order_state. The labels it writes are the
 * exact strings EnterpriseThirdOrderAdapter matches to choose what a tap does.
 */
package com.telribex.reginet.yizhangb.program.mine.order.enterprise.entity;

import android.text.TextUtils;
import android.view.View;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.entity.BaseBeen;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class EnterpriseThirdOrderJson extends BaseBeen implements Serializable  {

 /**
  * Filled from the response's data array; may be null if the reply has none.
  */
 private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order row; it supplies its own layout and binds itself to a view holder.
     */
    public static class DataBean implements IMultiItem {

        private String id;
        private String order_number;
        private String price;
        private String uid;
        private String create_time;
        private String pay_way;
        private String pay_time;
        private String service_id;
        /**
         * Compared as a string against "0", "1" and "2" in convert; any other value, or an empty
         * one, leaves the tag and action views unchanged.
         */
        private String order_state;
        private String admin_id;
        private String store_name;
        /**
         * Decides in convert whether the contact action is shown for the row.
         */
        private String store_phone;
        private String address;
        /**
         * Coordinates are kept as raw strings with no parsing here.
         */
        private String lon;
        private String lat;
        private String name;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPay_way() {
            return pay_way;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(String admin_id) {
            this.admin_id = admin_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public void setStore_phone(String store_phone) {
            this.store_phone = store_phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            // Every DataBean uses this one row layout.
            return R.layout.item_enterprise_order;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Each field is written only when non-empty; when it is empty, the view keeps whatever
            // text it already held.
            if (!TextUtils.isEmpty(order_number)) {
                holder.setText(R.id.wdyy_item_order_number, "订单编号：" + order_number);
            }
            if (!TextUtils.isEmpty(name)) {
                holder.setText(R.id.wdyy_item_tittle, name);
            }

            if (!TextUtils.isEmpty(store_name)) {
                holder.setText(R.id.wdyy_item_store, store_name);
            }
            if (!TextUtils.isEmpty(create_time)) {
                holder.setText(R.id.wdyy_item_time, "下单时间：" + create_time);
            }

            // 订单状态( 0.待支付 1.已支付 2.已完成)

            LogUtils.e("+++++++++++++++++" + order_state);
            // The branches below set the tag text and the visibility and labels of the three
            // action views together, so the adapter's label matching stays consistent with what is
            // shown.
            if (!TextUtils.isEmpty(order_state)) {
                // Unpaid: do2 becomes the pay button and do becomes navigation, so both are shown.
                if ("0".equals(order_state)) {
                    holder.setText(R.id.wdyy_item_tag, "未付款");
                    holder.setVisibility(R.id.wdyy_item_do, View.VISIBLE);
                    holder.setVisibility(R.id.wdyy_item_do2, View.VISIBLE);
                    holder.setText(R.id.wdyy_item_do2, "立即支付");
                    holder.setText(R.id.wdyy_item_do, "导航");
                    // With no phone, the contact view is blanked and hidden; a blank label would
                    // match no case in the adapter's switch anyway.
                    if (!TextUtils.isEmpty(store_phone)) {
                        holder.setText(R.id.wdyy_item_zlyd, "联系商家");
                        holder.setVisibility(R.id.wdyy_item_zlyd, View.VISIBLE);
                    } else {
                        holder.setText(R.id.wdyy_item_zlyd, "");
                        holder.setVisibility(R.id.wdyy_item_zlyd, View.GONE);
                    }
                } else if ("1".equals(order_state)) {
                    holder.setText(R.id.wdyy_item_tag, "已支付");
                    holder.setVisibility(R.id.wdyy_item_do, View.VISIBLE);
                    holder.setVisibility(R.id.wdyy_item_do2, View.GONE);
                    holder.setText(R.id.wdyy_item_do, "导航");
                    if (!TextUtils.isEmpty(store_phone)) {
                        holder.setText(R.id.wdyy_item_zlyd, "联系商家");
                        holder.setVisibility(R.id.wdyy_item_zlyd, View.VISIBLE);
                    } else {
                        holder.setText(R.id.wdyy_item_zlyd, "");
                        holder.setVisibility(R.id.wdyy_item_zlyd, View.GONE);
                    }
                } else if ("2".equals(order_state)) {
                    holder.setText(R.id.wdyy_item_tag, "已完成");
                    holder.setVisibility(R.id.wdyy_item_do, View.VISIBLE);
                    holder.setVisibility(R.id.wdyy_item_do2, View.GONE);
                    holder.setText(R.id.wdyy_item_do, "导航");
                    if (!TextUtils.isEmpty(store_phone)) {
                        holder.setText(R.id.wdyy_item_zlyd, "联系商家");
                        holder.setVisibility(R.id.wdyy_item_zlyd, View.VISIBLE);
                    } else {
                        holder.setText(R.id.wdyy_item_zlyd, "");
                        holder.setVisibility(R.id.wdyy_item_zlyd, View.GONE);
                    }
                }
            }
        }
    }
}
