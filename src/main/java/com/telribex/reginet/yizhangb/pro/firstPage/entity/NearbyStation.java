/*
 * Holds nearby stations under data, each a wsid and an address string.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

import java.util.List;

/** 附近站点 */
public class NearbyStation {

    private List<DataBean> data;
    public static class DataBean {

        private String wsid;
        private String address;

        public String getWsid() {
            return wsid;
        }

        public String getAddress() {
            return address;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
