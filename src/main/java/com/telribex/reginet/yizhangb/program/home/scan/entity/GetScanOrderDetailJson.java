/*
 * Wraps one order detail made of a name and a price, both strings with setters. The price stays
 * text, so it can be shown after a "￥" sign as is, but any sum needs parsing first.
 */
package com.telribex.reginet.yizhangb.program.home.scan.entity;

public class GetScanOrderDetailJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String price;
        private String name;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
