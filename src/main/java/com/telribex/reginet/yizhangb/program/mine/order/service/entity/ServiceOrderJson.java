/*
 * Holds a list of service orders parsed from JSON, with one DataBean per order carrying order,
 * service, store, worker and customer fields. Every value, prices and times included, stays the
 * raw string of the reply. Callers therefore parse numbers and dates themselves and must allow for
 * null whenever a key is missing.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.entity;

import java.io.Serializable;
import java.util.List;

/** Service orders. */
public class ServiceOrderJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a whole order can be put into an Intent extra; because every field is a
     * String, no further work is needed to keep it serializable.
     */
    public static class DataBean implements Serializable {

        private String order_number;
        private String order_state;
        private String order_type;
        private String category;
        private String category_name;
        private String service_id;
        private String service_name;
        private String service_car;
        private String enterprise_id;
        private String is_q;
        /**
         * price, real_price and vip_price are three separate strings, and this class enforces no
         * relation between them; any choice among them is made by the caller.
         */
        private String price;
        private String real_price;
        private String vip_price;
        private String pay_way;
        /**
         * Kept in the form the server sends; nothing here parses or validates it.
         */
        private String bespeak_time;
        private String address;
        /**
         * address and user_address are separate keys, and this class neither merges them nor
         * prefers one.
         */
        private String user_address;
        private String user_name;
        private String user_phone;
        private String remark;
        private String store_name;
        private String store_address;
        private String store_phone;
        private String workman_name;
        private String workman_phone;
        /**
         * Each image field is a single string; any splitting into several images happens outside
         * this class.
         */
        private String result_images_before;
        private String result_images_after;

        public String getOrder_number() {
            return order_number;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getCategory() {
            return category;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getService_id() {
            return service_id;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_car() {
            return service_car;
        }

        public String getEnterprise_id() {
            return enterprise_id;
        }

        public String getIs_q() {
            return is_q;
        }

        public String getPrice() {
            return price;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public String getPay_way() {
            return pay_way;
        }

        public String getBespeak_time() {
            return bespeak_time;
        }

        public String getAddress() {
            return address;
        }

        public String getUser_address() {
            return user_address;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getRemark() {
            return remark;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_address() {
            return store_address;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public String getWorkman_name() {
            return workman_name;
        }

        public String getWorkman_phone() {
            return workman_phone;
        }

        public String getResult_images_before() {
            return result_images_before;
        }

        public String getResult_images_after() {
            return result_images_after;
        }
    }
}
