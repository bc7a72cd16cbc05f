/*
 * Tab list reply in which each entry has a name and a category_value string; only name has a
 * setter.
 */
package com.telribex.reginet.yizhangb.program.home.service.pcfservice.entity;

import java.util.List;

public class PCFTabJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String category_value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategory_value() {
            return category_value;
        }
    }
}
