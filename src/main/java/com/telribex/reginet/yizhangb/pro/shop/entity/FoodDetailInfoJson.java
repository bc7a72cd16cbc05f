/*
 * Parses a goods detail reply: name, introduction, price, cover image, web page link, a list of
 * image URLs and a two-level spec list. Each SpecListBeanX names one spec through spec_key and
 * holds its selectable values as SpecListBean id and value pairs.
 */
package com.telribex.reginet.yizhangb.pro.shop.entity;

import java.util.List;

/** 商品详情, with its specs. */
public class FoodDetailInfoJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String goods_name;
        private String goods_introduce;
        private String price;
        private String image_url;
        private String web_url;
        private List<String> images;
        /**
         * Outer spec list. For example, one entry has spec_key 颜色 with values 红 and 蓝, and another
         * has spec_key 尺寸 with S and M. Null when the key is absent.
         */
        private List<SpecListBeanX> spec_list;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_introduce() {
            return goods_introduce;
        }

        public String getPrice() {
            return price;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getWeb_url() {
            return web_url;
        }

        public List<String> getImages() {
            return images;
        }

        public List<SpecListBeanX> getSpec_list() {
            return spec_list;
        }

        /** One spec (e.g. 颜色) and its values. */
        public static class SpecListBeanX {

            private String spec_key;
            /**
             * Carries the same JSON key "spec_list" as the outer field, but at this level it holds
             * the values of one spec rather than the specs themselves.
             */
            private List<SpecListBean> spec_list;

            public String getSpec_key() {
                return spec_key;
            }

            public List<SpecListBean> getSpec_list() {
                return spec_list;
            }

            public static class SpecListBean {

                /**
                 * Per-value id, kept apart from the display text in value, so a chosen value can
                 * be identified even if two specs show the same text.
                 */
                private String id;
                private String value;

                public String getId() {
                    return id;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
