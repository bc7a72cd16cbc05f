/*
 * Read-only shape of a reply whose data list holds one DataBean per entry, each with a single
 * region_name_c text value.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import java.util.List;

/** 街道列表 of one district. */
public class Jiedao {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String region_name_c;

        public String getRegion_name_c() {
            return region_name_c;
        }

    }

}
