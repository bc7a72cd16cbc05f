/*
 * Holds a list of named groups, each with its own list of items. Each item carries image_url,
 * name, service_type, category_value and id. A group's name and list have setters, so callers can
 * rename a group or swap its items after building it.
 */
package com.telribex.reginet.yizhangb.program.home.firstpage.entity;

import java.util.List;

public class PersonCarFamilyJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String name;

        /**
         * A group whose list is unset returns null here, so callers iterating it need a check
         * first.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class ListBean {
            private int mPosition;
            private String image_url;
            private String name;
            private String service_type;
            private String category_value;
            private String id;

            public void setmPosition(int mPosition) {
                this.mPosition = mPosition;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getService_type() {
                return service_type;
            }

            public String getCategory_value() {
                return category_value;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                // Only name and id can be replaced on an item; the other item fields stay as first
                // set.
                this.id = id;
            }
        }
    }
}
