/*
 * Holds a module's categories under data, each a display name and a category_value string.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

import java.util.List;

/** 模块内的分类 (tabs) */
public class MoudleTypeJson {

    private List<DataBean> data;
    public static class DataBean {

        private String name;
        private String category_value;

        public String getName() {
            return name;
        }

        public String getCategory_value() {
            return category_value;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
