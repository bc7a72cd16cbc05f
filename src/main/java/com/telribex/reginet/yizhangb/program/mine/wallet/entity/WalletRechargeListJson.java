/*
 * Holds the recharge tiers: a top-level message and a list of entries, each with a price and its
 * bonus text. Unlike the other reply holders, DataBean can be changed through setters and a public
 * field, so code can build or adjust tiers after parsing.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.entity;

import java.util.List;

/** Recharge tiers with their bonus text. */
public class WalletRechargeListJson {

    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String price;
        private String msg;

        public String getPrice() {
            return price;
        }

        /**
         * A setter allows entries to be changed or built by hand after parsing.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        // view type read directly by ReChargeAdapter
        public int type;
    }
}
