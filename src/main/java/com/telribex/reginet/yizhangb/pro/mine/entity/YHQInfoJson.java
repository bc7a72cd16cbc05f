package com.telribex.reginet.yizhangb.pro.mine.entity;

/** 优惠券状态 (polled while the coupon QR code is shown). */
public class YHQInfoJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as the server's string; null if the key is absent.
         */
        private String state;

        public String getState() {
            return state;
        }

    }

}
