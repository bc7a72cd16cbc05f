/*
 * Parses an express tracking reply. Its list of time and status entries sits under the "re" key,
 * not "data".
 */
package com.telribex.reginet.yizhangb.pro.shop.entity;

import java.util.List;

/** 物流信息 (express query reply). */
public class LogisticsInfoJson {

    private ReBean re;

    public ReBean getRe() {
        return re;
    }

    public static class ReBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

    }

    /**
     * Declared beside ReBean rather than inside it; it is the List<ListBean> type of ReBean.list
     * that ties it to the "re.list" JSON path.
     */
    public static class ListBean {

        private String time;
        private String status;

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

    }

}
