/*
 * Gson target for a list of courier companies, each with com_name and com_num kept as raw strings.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.entity;

import java.util.List;

/** Courier companies for a return shipment. */
public class ShopExpressComJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String com_name;
        private String com_num;

        public String getCom_name() {
            return com_name;
        }

        public String getCom_num() {
            return com_num;
        }
    }
}
