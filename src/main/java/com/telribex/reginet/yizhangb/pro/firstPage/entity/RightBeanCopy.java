/*
 * Takes a Serializable snapshot of a module service item, whose own class is not serializable, so
 * the item can be passed between screens. The constructor copies every field once, and there are
 * no setters afterwards. Strings are immutable, so the snapshot does not change when the source
 * object is later replaced or changed.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

import java.io.Serializable;

/** 服务条目的可序列化副本, 传给详情和预约页 */
public class RightBeanCopy implements Serializable {

    private String id;
    private String name;
    private String category;
    private String desc;
    private String desc1;
    private String price;
    private String unit;
    private String city_price;
    /**
     * Kept as a double, the same type as the source field, so no conversion happens.
     */
    private double percent;
    private String imgae_url;
    /**
     * Throws if b is null; fields that are null in b stay null here.
     */
    public RightBeanCopy(MoudleServiceListJson.DataBean b) {
        id = b.getId();
        name = b.getName();
        category = b.getCategory();
        desc = b.getDesc();
        desc1 = b.getDesc1();
        price = b.getPrice();
        unit = b.getUnit();
        city_price = b.getCity_price();
        percent = b.getPercent();
        imgae_url = b.getImgae_url();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getCity_price() {
        return city_price;
    }

    public double getPercent() {
        return percent;
    }

    public String getImgae_url() {
        return imgae_url;
    }
}
