/*
 * Wraps one object of condition, icon, temp, limit, aqi_value and level strings, read-only through
 * getters. Values such as temp and aqi_value stay text, so any arithmetic or comparison needs
 * parsing first. When data is unset, getData returns null.
 */
package com.telribex.reginet.yizhangb.program.home.firstpage.entity;

public class WeatherServiceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String condition;
        private String icon;
        private String temp;
        private String limit;
        private String aqi_value;
        private String level;

        public String getCondition() {
            return condition;
        }

        public String getIcon() {
            return icon;
        }

        public String getTemp() {
            return temp;
        }

        public String getLimit() {
            return limit;
        }

        public String getAqi_value() {
            return aqi_value;
        }

        public String getLevel() {
            return level;
        }
    }
}
