/*
 * Maps a reply whose data object holds a list of tracking steps, each with a context text and a
 * time string; any level can be null when its key is missing, so readers check data and list
 * before use.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.entity;

import java.util.List;

/** Tracking steps of a shipment, newest first. */
public class ShopLogisticsJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
