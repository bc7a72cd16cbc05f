/*
 * Gson target for the feedback history reply. Each DataBean is one past submission, with its
 * content and creation time kept as strings as sent. data is null if the reply has none.
 */
package com.telribex.reginet.yizhangb.program.mine.customer.entity;

import java.util.List;

/** Reply of FeedbackHistory: the user's earlier feedback. */
public class MineCustomerRecordJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String create_time;
        private String content;

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }
    }
}
