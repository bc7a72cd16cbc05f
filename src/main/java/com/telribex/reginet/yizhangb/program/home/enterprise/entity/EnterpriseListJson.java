/*
 * Wraps a list of entries whose only field is an enterprise name string; the list and each name
 * are returned as stored and can be null.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.entity;

import java.util.List;

public class EnterpriseListJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String enterprise_name;

        public String getEnterprise_name() {
            return enterprise_name;
        }
    }
}
