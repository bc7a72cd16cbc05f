/*
 * Read-only shape of a reply with an int code and one DataBean per record. Each record carries the
 * goods, its order_state, express_num, and the delivery address split into city, area, street and
 * detail_address.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import java.util.List;

/** 积分商品兑换记录. */
public class JFShop_duiJson {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is a String, including price and create_time. The address comes in four separate
     * parts, with no combined field.
     */
    public static class DataBean {

        private String title;
        private String image_url;
        private String price;
        private String create_time;
        private String order_state;
        private String express_num;
        private String city;
        private String area;
        private String street;
        private String detail_address;

        public String getTitle() {
            return title;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getPrice() {
            return price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getExpress_num() {
            return express_num;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getStreet() {
            return street;
        }

        public String getDetail_address() {
            return detail_address;
        }

    }

}
