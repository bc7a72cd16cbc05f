/*
 * Holds a list of category entries, each with a display name, a cimage string and a
 * category_value, all read-only through getters. Unset values come back null.
 */
package com.telribex.reginet.yizhangb.program.home.firstpage.entity;

import java.util.List;

public class MoudleJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String category_name;
        private String cimage;
        private String category_value;

        public String getCategory_name() {
            return category_name;
        }

        public String getCimage() {
            return cimage;
        }

        public String getCategory_value() {
            return category_value;
        }
    }
}
