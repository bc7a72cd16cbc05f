/*
 * Wraps one recharge order with type, recharge_name, juhe_price and service_fee strings; only type
 * has a setter. Adding juhe_price and service_fee needs parsing first, because + on two strings
 * joins them.
 */
package com.telribex.reginet.yizhangb.program.home.scan.entity;

public class RechargeOrderJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String type;
        private String recharge_name;
        private String juhe_price;
        private String service_fee;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRecharge_name() {
            return recharge_name;
        }

        public String getJuhe_price() {
            return juhe_price;
        }

        public String getService_fee() {
            return service_fee;
        }
    }
}
