/*
 * A single laundry cart line that can be passed as a Parcelable, with every field stored as a
 * String, including count and price. The four-argument constructor fills only shop_car_id, count,
 * goods_name and price. The other six fields stay null until their setters are called.
 * writeToParcel and the Parcel constructor handle the same ten fields in the same order, and
 * CREATOR lets Android rebuild the object from a Parcel.
 */
package com.telribex.reginet.yizhangb.discard.laundry.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LaundryCarListBean implements Parcelable{

    private String shop_car_id;
    /**
     * Held as text, for example "3". The adapters show it as it is, and nothing here checks that
     * it is numeric.
     */
    private String count;
    private String spec_id;
    private String goods_name;
    private String spec_str;
    /**
     * Unit price as text. The adapters show it after "￥" and before "/件".
     */
    private String price;
    private String goods_id;
    private String selected;
    private String spec_key;
    private String image_url;

    /**
     * Leaves spec_id, spec_str, goods_id, selected, spec_key and image_url null. Rows built this
     * way load a null image URL unless setImage_url is called.
     */
    public LaundryCarListBean(String shop_car_id, String count, String goods_name, String price) {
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
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must exactly match the reads in the Parcel constructor.
        // writeString also accepts null fields.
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
     * Reads the fields back in the order they were written. Adding, removing or reordering a field
     * on only one side would shift every later value into the wrong field.
     */
    protected LaundryCarListBean(Parcel in) {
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

    /**
     * The Parcelable framework uses this to rebuild beans, for example from Intent extras.
     */
    public static final Creator<LaundryCarListBean> CREATOR = new Creator<LaundryCarListBean>() {
        @Override
        public LaundryCarListBean createFromParcel(Parcel source) {
            return new LaundryCarListBean(source);
        }

        @Override
        public LaundryCarListBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, which the framework fills
            // in itself.
            return new LaundryCarListBean[size];
        }
    };
}
