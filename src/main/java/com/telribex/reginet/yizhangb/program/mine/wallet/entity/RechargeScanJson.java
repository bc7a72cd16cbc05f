/*
 * Holds what is offered after a scan: a title, a description and a list of recharge cards, each
 * carrying only its price as a string.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.entity;

import java.util.List;

/** Recharge cards offered after a scan. */
public class RechargeScanJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String desc;
        private List<CardBean> card;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public List<CardBean> getCard() {
            return card;
        }

        /**
         * Price is kept as text, so any arithmetic needs parsing first.
         */
        public static class CardBean {

            private String price;

            public String getPrice() {
                return price;
            }
        }
    }
}
