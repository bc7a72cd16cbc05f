/*
 * Models a merchant list reply: data holds one DataBean per merchant, with image URL, name,
 * opening time, contact, address, description and id, all as Strings. getData returns the stored
 * list itself, and it is null until it is filled.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.entity;

import java.util.List;

public class StoreUnionJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * id is the one field with a setter. The other six have getters only, so from outside they can
     * be filled only by reflection.
     */
    public static class DataBean {
        private String image_url;
        private String merchant_name;
        private String open_time;
        private String contact_way;
        private String address;
        private String desc;
        private String id;

        public String getImage_url() {
            return image_url;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getOpen_time() {
            return open_time;
        }

        public String getContact_way() {
            return contact_way;
        }

        public String getAddress() {
            return address;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
