/*
 * Holds the goods id, name, price and image URL shown in the spec selection dialog, set once
 * through the constructor.
 */
package com.telribex.reginet.yizhangb.pro.shop.entity;

/**
 * The goods shown in the spec dialog.
 */
public class SelectFoodInfo {

    private String id;
    private String goods_name;
    private String price;
    private String img_url;

    /**
     * All four values are strings, so swapped arguments still compile; the order here is id, name,
     * price, image URL.
     */
    public SelectFoodInfo(String id, String goods_name, String price, String img_url) {
        this.id = id;
        this.goods_name = goods_name;
        this.price = price;
        this.img_url = img_url;
    }

    public String getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public String getImg_url() {
        return img_url;
    }
}
