/*
 * Read-only shape of a reply whose data list holds one DataBean per entry, with phone, username,
 * integral and pay_price, all as text.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import java.util.List;

/** 推荐记录: friends who signed up with the user's code. */
public class RecommendJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String phone;
        private String username;
        /**
         * integral and pay_price are Strings, so any total must parse them first.
         */
        private String integral;
        private String pay_price;

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getIntegral() {
            return integral;
        }

        public String getPay_price() {
            return pay_price;
        }

    }

}
