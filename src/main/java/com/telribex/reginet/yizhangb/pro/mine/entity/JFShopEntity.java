/*
 * Read-only shape of a reply with an int code and a list of goods, each with id, title, image_url,
 * price, num and fit_vip as text.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import java.util.List;

/** 积分商城商品列表. */
public class JFShopEntity {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Not Serializable, so an item cannot be passed as a Serializable extra. price and num are
     * Strings and must be parsed before any arithmetic.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String image_url;
        private String price;
        private String num;
        private String fit_vip;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getFit_vip() {
            return fit_vip;
        }

    }

}
