/*
 * Maps a single refund or return request from the data object of a reply, covering contact,
 * amount, reason, courier, type, state and timing fields, each kept as the raw string sent.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.entity;

/** Details of a refund or return request. */
public class ShopRefundingJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String phone;
        private String price;
        private String reason;
        private String apply_time;
        private String com_name;
        /**
         * refund_type and refund_state are codes held as strings; nothing here maps them to text,
         * so callers compare them as strings, not as numbers.
         */
        private String refund_type;
        private String refund_state;
        private String refund_remark;
        private String refund_failure_reason;
        /**
         * Times are passed through unparsed, and a key absent from the reply leaves its field
         * null, so display code must check before formatting.
         */
        private String refund_get_goods_time;
        private String user_refund_address;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrice() {
            return price;
        }

        public String getReason() {
            return reason;
        }

        public String getApply_time() {
            return apply_time;
        }

        public String getCom_name() {
            return com_name;
        }

        public String getRefund_type() {
            return refund_type;
        }

        public String getRefund_state() {
            return refund_state;
        }

        public String getRefund_remark() {
            return refund_remark;
        }

        public String getRefund_failure_reason() {
            return refund_failure_reason;
        }

        public String getRefund_get_goods_time() {
            return refund_get_goods_time;
        }

        public String getUser_refund_address() {
            return user_refund_address;
        }
    }
}
