/*
 * Read-only shape of a reply with an int code and one DataBean whose three values are text.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

/** 一次充值的详情. */
public class ChongDetailJson {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Not Serializable, unlike the coupon beans, so it cannot be put into an Intent as a
     * Serializable extra.
     */
    public static class DataBean {

        private String money_chong;
        private String money_song;
        private String time_chong;

        public String getMoney_chong() {
            return money_chong;
        }

        public String getMoney_song() {
            return money_song;
        }

        public String getTime_chong() {
            return time_chong;
        }

    }

}
