/*
 * Read-only shape of a reply whose data list holds one DataBean per order, each with eight text
 * fields.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import java.util.List;

/** 新预约订单列表. */
public class NewBespeakOrderJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Not Serializable. No setter or constructor assigns the fields, so they get values only
     * through reflection or deserialization.
     */
    public static class DataBean {

        private String order_number;
        private String service_name;
        private String category;
        private String order_state;
        private String bespeak_time;
        /**
         * Two address fields are kept, address and user_address, and the getters return each as it
         * is.
         */
        private String address;
        private String user_address;
        private String workman_phone;

        public String getOrder_number() {
            return order_number;
        }

        public String getService_name() {
            return service_name;
        }

        public String getCategory() {
            return category;
        }

        public String getOrder_state() {
            return order_state;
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

        public String getWorkman_phone() {
            return workman_phone;
        }

    }

}
