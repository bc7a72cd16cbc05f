/*
 * Store list reply, each store with coordinates, address, name, id, phone and status as strings,
 * plus a second way to build a store from an order's store fields.
 */
package com.telribex.reginet.yizhangb.program.home.service.entity;

import com.telribex.reginet.yizhangb.program.mine.order.service.entity.ServiceOrderJson;

import java.io.Serializable;
import java.util.List;

public class ServiceCarStoreJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so a store can travel in an Intent or Bundle as one extra.
     */
    public static class DataBean implements Serializable {
        private String lat;
        private String lon;
        private String address;
        private String name;
        private String id;
        private String phone;
        private String status;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStatus() {
            return status;
        }

        /**
         * 订单里的门店信息转成门店，供地图页使用（订单里没有经纬度）
         */
        public DataBean(ServiceOrderJson.DataBean bean) {
            // Only name, address and phone are copied; id, status, lat and lon stay null, so code
            // reading them from such a store must allow for null. Declaring this constructor also
            // removes the implicit no-argument one.
            this.name = bean.getStore_name();
            this.address = bean.getStore_address();
            this.phone = bean.getStore_phone();
        }
    }
}
