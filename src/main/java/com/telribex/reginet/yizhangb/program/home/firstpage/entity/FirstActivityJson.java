/*
 * Wraps a single data object holding one activity and an icon string. The activity carries its
 * url, name, id, and share title, description, image and link. Here data is one object rather than
 * a list, so getData and getActivity return null when unset.
 */
package com.telribex.reginet.yizhangb.program.home.firstpage.entity;

public class FirstActivityJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ActivityBean activity;
        private String icon;

        public ActivityBean getActivity() {
            return activity;
        }

        public String getIcon() {
            return icon;
        }

        public static class ActivityBean {
            private String url;
            private String activity_name;
            private String id;
            private String share_url;
            private String share_title;
            private String share_desc;
            private String share_image;

            public String getUrl() {
                return url;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public String getId() {
                return id;
            }

            /**
             * id is the only activity field with a setter, so callers can replace it while the
             * rest stay as first set.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public String getShare_image() {
                return share_image;
            }
        }
    }
}
