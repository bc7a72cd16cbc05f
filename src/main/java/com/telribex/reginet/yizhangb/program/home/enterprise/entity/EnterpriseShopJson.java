/*
 * Holds a list of shop entries, each with a name, logo, lat and lon strings and a list of service
 * items. The service items reuse EnterpriseShopNewJson.DataBean, so they can be bound as adapter
 * rows directly.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.entity;

import java.util.List;

public class EnterpriseShopJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This shares the row type of EnterpriseShopNewJson, so each service draws as that class's
         * priced row.
         */
        private List<EnterpriseShopNewJson.DataBean> service_list;
        /**
         * lat and lon are kept as strings, so any numeric use needs parsing by the caller.
         */
        private String lat;
        private String lon;
        private String name;
        private String logo;

        public List<EnterpriseShopNewJson.DataBean> getService_list() {
            return service_list;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
