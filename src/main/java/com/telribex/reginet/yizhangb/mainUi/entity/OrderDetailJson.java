/*
 * Holds one order's payment details under data: order number and type, service name, an is_q
 * field, and the price, real_price and vip_price values, all as strings.
 */
package com.telribex.reginet.yizhangb.mainUi.entity;

/** 订单详情 (支付页) */
public class OrderDetailJson {

    private DataBean data;
    public static class DataBean {

        private String order_number;
        private String order_type;
        private String service_name;
        private String price;
        /**
         * Three separate price strings are kept side by side; nothing here chooses which one is
         * charged.
         */
        private String real_price;
        private String vip_price;
        private String is_q;

        public String getOrder_number() {
            return order_number;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getService_name() {
            return service_name;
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

        public String getIs_q() {
            return is_q;
        }
    }

    public DataBean getData() {
        return data;
    }
}
