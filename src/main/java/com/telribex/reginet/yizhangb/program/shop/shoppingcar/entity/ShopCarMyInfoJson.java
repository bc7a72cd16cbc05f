/*
 * Holds the shopping cart response: an overall total_price plus two separate carts, ordinary goods
 * and fresh-market goods, each with its own price subtotal and item list. Both list element types
 * are empty subclasses of CarItem, so code can handle items from either cart through CarItem while
 * the two list types stay distinct. CarItem is the only mutable part: count and selected have
 * setters, every other field comes only from the response.
 */
package com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity;

import java.util.List;

/**
 * 我的购物车：普通商品和生鲜超市商品分开列出，各有小计
 */
public class ShopCarMyInfoJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String total_price;
        private OtherShopCarBean other_shop_car;
        private FruitShopCarBean fruit_shop_car;

        public String getTotal_price() {
            return total_price;
        }

        public OtherShopCarBean getOther_shop_car() {
            return other_shop_car;
        }

        public FruitShopCarBean getFruit_shop_car() {
            return fruit_shop_car;
        }

        public static class OtherShopCarBean {

            private String price;
            private List<ListBeanX> list;

            public String getPrice() {
                return price;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            /**
             * Adds nothing to CarItem; it only gives the ordinary cart's list its own element
             * type.
             */
            public static class ListBeanX extends CarItem {
            }
        }

        public static class FruitShopCarBean {

            private String price;
            private List<ListBean> list;

            public String getPrice() {
                return price;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Adds nothing to CarItem; it only gives the fresh-market cart's list its own element
             * type.
             */
            public static class ListBean extends CarItem {
            }
        }
    }

    /**
     * 购物车里的一件商品（两个购物车的商品字段相同）；selected 为 "1" 表示选中
     */
    public static class CarItem {

        private String shop_car_id;
        private String goods_id;
        private String goods_name;
        private String spec_id;
        private String spec_str;
        private String price;
        /**
         * Kept as a string like every other field; setCount changes only this value, and neither
         * price, the cart subtotals nor total_price are recomputed in this class.
         */
        private String count;
        private String image_url;
        private String nav_id;
        private String selected;

        public String getShop_car_id() {
            return shop_car_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpec_id() {
            return spec_id;
        }

        public String getSpec_str() {
            return spec_str;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getNav_id() {
            return nav_id;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}
