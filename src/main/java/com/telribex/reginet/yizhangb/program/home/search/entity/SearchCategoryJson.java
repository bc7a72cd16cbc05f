/*
 * Two-level service category tree parsed by Gson in SearchActivity: each top entry has a title, an
 * icon and a list of sub-entries that hold only a title.
 */
package com.telribex.reginet.yizhangb.program.home.search.entity;

import java.util.List;

public class SearchCategoryJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String icon;
        /**
         * Indexed by the tag argument of SearchActivity's second-item click; the chosen
         * sub-entry's title becomes the keyword of a category service search.
         */
        private List<SubDataBean> sub_data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public List<SubDataBean> getSub_data() {
            return sub_data;
        }

        public static class SubDataBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
