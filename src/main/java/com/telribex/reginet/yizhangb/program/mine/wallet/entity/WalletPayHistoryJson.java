/*
 * Holds the list of wallet payments: the item name, order number, price and a pay time that the
 * reply already formats, all as strings.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.entity;

import java.util.List;

/** Wallet payment records. */
public class WalletPayHistoryJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String order_number;
        private String price;
        /**
         * Already formatted text, so it can be shown without date parsing.
         */
        private String pay_time_formatter;

        public String getName() {
            return name;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getPrice() {
            return price;
        }

        public String getPay_time_formatter() {
            return pay_time_formatter;
        }
    }
}
