/*
 * Holds one product's detail response: names, descriptions, prices, a web page URL, gallery images
 * and the spec groups. Spec data nests twice: the product's spec_list holds groups, and each
 * group's own spec_list holds the selectable values, each with an id and a display value.
 */
package com.telribex.reginet.yizhangb.program.shop.entity;

import java.util.List;

/**
 * 商品详情
 */
public class ShopDetailInfoJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String nav_id;
        private String goods_name;
        private String goods_introduce;
        private String image_url;
        /**
         * Prices arrive as strings, so any arithmetic or comparison must parse them first; price
         * and market_price are separate fields.
         */
        private String price;
        private String market_price;
        private String desc1;
        private String desc2;
        private String web_url;
        private List<String> images;
        /**
         * Holds groups, not values; each SpecListBeanX carries its own spec_list of SpecListBean
         * values, so the same key name appears at two depths with different element types.
         */
        private List<SpecListBeanX> spec_list;

        public String getId() {
            return id;
        }

        public String getNav_id() {
            return nav_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_introduce() {
            return goods_introduce;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getDesc1() {
            return desc1;
        }

        public String getDesc2() {
            return desc2;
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

        /**
         * 一组规格：规格名和它的可选值
         */
        public static class SpecListBeanX {

            private String spec_key;
            private List<SpecListBean> spec_list;

            public String getSpec_key() {
                return spec_key;
            }

            public List<SpecListBean> getSpec_list() {
                return spec_list;
            }

            public static class SpecListBean {

                /**
                 * The id of one selectable value, separate from the value text shown to the user.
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
