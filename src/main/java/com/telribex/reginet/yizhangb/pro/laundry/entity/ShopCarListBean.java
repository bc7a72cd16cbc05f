/*
 * Holds one shopping-cart line, with every field kept as a String, including count and price, and
 * can be passed between Android components as a Parcelable. A Parcel has no field names, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. A new
 * field has to go at the same place in both. CREATOR is what Android uses to rebuild the object.
 */
package com.telribex.reginet.yizhangb.pro.laundry.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopCarListBean implements Parcelable {
    private String shop_car_id;//购物车id
    private String count;//商品数量
    private String spec_id;//规格id
    private String goods_name;//名称
    private String spec_str;
    private String price;//单价
    private String goods_id;//商品id
    private String selected; // 是否选择
    private String spec_key;
    private String image_url;//商品图片

    /**
     * Sets only these four fields. The spec, goods id, selection and image fields stay null until
     * their setters are called, so image_url is null for beans built here.
     */
    public ShopCarListBean(String shop_car_id, String count, String goods_name, String price) {
        this.shop_car_id = shop_car_id;
        this.count = count;
        this.goods_name = goods_name;
        this.price = price;
    }

    public String getShop_car_id() {
        return shop_car_id;
    }

    public void setShop_car_id(String shop_car_id) {
        this.shop_car_id = shop_car_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getSpec_str() {
        return spec_str;
    }

    public void setSpec_str(String spec_str) {
        this.spec_str = spec_str;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed, because Parcel writes a null String and readString gives null
        // back.
        dest.writeString(this.shop_car_id);
        dest.writeString(this.count);
        dest.writeString(this.spec_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.spec_str);
        dest.writeString(this.price);
        dest.writeString(this.goods_id);
        dest.writeString(this.selected);
        dest.writeString(this.spec_key);
        dest.writeString(this.image_url);
    }

    /**
     * Called by CREATOR.createFromParcel to rebuild a bean from a Parcel.
     */
    protected ShopCarListBean(Parcel in) {
        this.shop_car_id = in.readString();
        this.count = in.readString();
        this.spec_id = in.readString();
        this.goods_name = in.readString();
        this.spec_str = in.readString();
        this.price = in.readString();
        this.goods_id = in.readString();
        this.selected = in.readString();
        this.spec_key = in.readString();
        this.image_url = in.readString();
    }

    public static final Creator<ShopCarListBean> CREATOR = new Creator<ShopCarListBean>() {
        @Override
        public ShopCarListBean createFromParcel(Parcel source) {
            return new ShopCarListBean(source);
        }

        @Override
        public ShopCarListBean[] newArray(int size) {
            // Returns an empty array of the given size, as Parcelable.Creator requires.
            return new ShopCarListBean[size];
        }
    };
}
