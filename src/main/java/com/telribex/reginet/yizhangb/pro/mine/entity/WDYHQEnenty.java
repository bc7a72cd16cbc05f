/*
 * Models a response envelope with a numeric code, a message and a list of DataBean entries, each
 * holding one record's values as strings. Both levels implement Serializable, so the envelope or a
 * single entry can be passed between components. This works only while DataBean stays Serializable
 * and the list implementation is serializable too, as ArrayList is. No value is parsed or checked
 * here.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the fields changes the derived id and breaks
 * reading previously serialized envelopes.
 */
public class WDYHQEnenty implements Serializable {

    /**
     * Stored as received; whatever a given value means is decided by callers.
     */
    private int code;
    private String message;
    /**
     * Null until set. getData hands back the same list reference, so callers that change it change
     * this object.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so an entry needs no enclosing envelope and can be created or serialized on its own.
     */
    public static class DataBean implements Serializable {

        /**
         * Time values are kept as plain strings; no conversion happens in this class.
         */
        private String create_time;
        private String id;
        private String num1;
        private String num2;
        private String yhq_get_time;
        private String yhq_id;
        private String yhq_info;
        private String yhq_pic;
        private String yhq_state;
        private String yhq_sum;
        private String yhq_time_daoqi;
        private String yhq_title;
        private String yhq_value;
        private String yhq_workman_id;

        /**
         * The accessors appear in a different order from the field declarations, which has no
         * effect.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getYhq_title() {
            return yhq_title;
        }

        public void setYhq_title(String yhq_title) {
            this.yhq_title = yhq_title;
        }

        public String getYhq_value() {
            return yhq_value;
        }

        public void setYhq_value(String yhq_value) {
            this.yhq_value = yhq_value;
        }

        public String getYhq_info() {
            return yhq_info;
        }

        public void setYhq_info(String yhq_info) {
            this.yhq_info = yhq_info;
        }

        public String getYhq_pic() {
            return yhq_pic;
        }

        public void setYhq_pic(String yhq_pic) {
            this.yhq_pic = yhq_pic;
        }

        public String getYhq_sum() {
            return yhq_sum;
        }

        public void setYhq_sum(String yhq_sum) {
            this.yhq_sum = yhq_sum;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getYhq_time_daoqi() {
            return yhq_time_daoqi;
        }

        public void setYhq_time_daoqi(String yhq_time_daoqi) {
            this.yhq_time_daoqi = yhq_time_daoqi;
        }

        public String getNum1() {
            return num1;
        }

        public void setNum1(String num1) {
            this.num1 = num1;
        }

        public String getNum2() {
            return num2;
        }

        public void setNum2(String num2) {
            this.num2 = num2;
        }

        public String getYhq_get_time() {
            return yhq_get_time;
        }

        public void setYhq_get_time(String yhq_get_time) {
            this.yhq_get_time = yhq_get_time;
        }

        public String getYhq_state() {
            return yhq_state;
        }

        public void setYhq_state(String yhq_state) {
            this.yhq_state = yhq_state;
        }
        public String getYhq_workman_id() {
            return yhq_workman_id;
        }

        public void setYhq_workman_id(String yhq_workman_id) {
            this.yhq_workman_id = yhq_workman_id;
        }

        public String getYhq_id() {
            return yhq_id;
        }

        public void setYhq_id(String yhq_id) {
            this.yhq_id = yhq_id;
        }



    }
}
