/*
 * Gson target for the hot-search reply: a list of entries, each carrying one keyword, of which
 * SearchActivity shows at most the first three.
 */
package com.telribex.reginet.yizhangb.program.home.search.entity;

import java.util.List;

public class HotSearchJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
