/*
 * Wraps one order summary: order number, service name, order state, category and workman_state,
 * all strings read through getters. The payload is a single data object, so when it is unset
 * getData returns null and callers must check it before reading any field.
 */
package com.telribex.reginet.yizhangb.program.home.firstpage.entity;

public class ServiceWeatherJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String order_number;
        private String service_name;
        private String order_state;
        private String category;
        private String workman_state;

        public String getOrder_number() {
            return order_number;
        }

        public String getService_name() {
            return service_name;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getCategory() {
            return category;
        }

        public String getWorkman_state() {
            return workman_state;
        }
    }
}
