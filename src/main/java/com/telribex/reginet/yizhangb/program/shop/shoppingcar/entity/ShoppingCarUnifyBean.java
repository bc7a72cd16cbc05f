/*
 * Holds one order line in a single shape whatever its source: the cart's other-shop or fruit-shop
 * bean, an existing order's goods bean, or raw strings. Every field is kept as a String, including
 * count and price, so nothing is parsed here. As an IMultiItem the bean draws itself: getLayoutRes
 * names the row layout, and convert fills that layout's text views and loads the picture with
 * Glide. Implementing Serializable allows these beans to be written with Java serialization.
 */
package com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopOrderJson;

import java.io.Serializable;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/**
 * 客户确认订单的数据结构
 */

public class ShoppingCarUnifyBean implements IMultiItem, Serializable {
    private String goods_id;
    private String spec_id;
    private String count;
    private String goods_name;
    private String spec_str;
    private String price;
    private String image_url;
    private String nav_id;
    /**
     * The seven-argument form leaves nav_id null; use the eight-argument form when a nav_id is
     * known.
     */
    public ShoppingCarUnifyBean(String count, String goods_name, String goods_id, String spec_id, String spec_str, String price, String image_url) {
        this.count = count;
        this.goods_name = goods_name;
        this.goods_id = goods_id;
        this.spec_id = spec_id;
        this.spec_str = spec_str;
        this.price = price;
        this.image_url = image_url;
    }
    public ShoppingCarUnifyBean(String count, String goods_name, String goods_id, String spec_id, String spec_str, String price, String image_url, String nav_id) {
        this.count = count;
        this.goods_name = goods_name;
        this.goods_id = goods_id;
        this.spec_id = spec_id;
        this.spec_str = spec_str;
        this.price = price;
        this.image_url = image_url;
        this.nav_id = nav_id;
    }
    /**
     * Takes every field, nav_id included, from an other-shop cart item. The fruit-shop and
     * order-goods constructors below do the same, field by field.
     */
    public ShoppingCarUnifyBean(ShopCarMyInfoJson.DataBean.OtherShopCarBean.ListBeanX dataBean) {
        this.count = dataBean.getCount();
        this.goods_name = dataBean.getGoods_name();
        this.goods_id = dataBean.getGoods_id();
        this.spec_id = dataBean.getSpec_id();
        this.spec_str = dataBean.getSpec_str();
        this.price = dataBean.getPrice();
        this.image_url = dataBean.getImage_url();
        this.nav_id = dataBean.getNav_id();
    }
    public ShoppingCarUnifyBean(ShopCarMyInfoJson.DataBean.FruitShopCarBean.ListBean dataBean) {
        this.count = dataBean.getCount();
        this.goods_name = dataBean.getGoods_name();
        this.goods_id = dataBean.getGoods_id();
        this.spec_id = dataBean.getSpec_id();
        this.spec_str = dataBean.getSpec_str();
        this.price = dataBean.getPrice();
        this.image_url = dataBean.getImage_url();
        this.nav_id = dataBean.getNav_id();
    }
    public ShoppingCarUnifyBean(ShopOrderJson.DataBean.GoodsListBean dataBean) {
        this.count = dataBean.getCount();
        this.goods_name = dataBean.getGoods_name();
        this.goods_id = dataBean.getGoods_id();
        this.spec_id = dataBean.getSpec_id();
        this.spec_str = dataBean.getSpec_str();
        this.price = dataBean.getPrice();
        this.image_url = dataBean.getImage_url();
        this.nav_id = dataBean.getNav_id();
    }

    /**
     * Plain accessors: values are stored and returned as given, with no trimming and no number
     * checks.
     */
    public String getNav_id() {
        return nav_id;
    }

    public void setNav_id(String nav_id) {
        this.nav_id = nav_id;
    }
    public String getGoods_id() {
        return goods_id;
    }
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
    public String getSpec_id() {
        return spec_id;
    }
    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }
    public String getCount() {
        return count;
    }
    public void setCount(String count) {
        this.count = count;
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
    public String getImage_url() {
        return image_url;
    }
    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Called by the multi-item adapter with a holder built from getLayoutRes. String concatenation
     * turns a null name or spec into the text "null". Count gets a "* " prefix, so count "3" shows
     * "* 3", and price gets "￥", so "12.5" shows "￥12.5".
     */
    @Override
    public void convert(BaseViewHolder holder) {
        holder.setText(R.id.sure_order_item_tittle, goods_name + "");
        holder.setText(R.id.sure_order_item_jianjie, spec_str + "");
        holder.setText(R.id.sure_order_item_price, "￥" + price);
        holder.setText(R.id.sure_order_item_num, "* " + count);

        ImageView mImageView = holder.find(R.id.iv_item_shop_sure_order_pic);
        // Glide is given the object from MyApp.getInstance() because convert receives only the
        // holder and has no Context parameter.
        Glide.with(MyApp.getInstance()).load(image_url).into(mImageView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_shop_sure_order;
    }

    /**
     * Returns 0 to the multi-item adapter as this item's span size.
     */
    @Override
    public int getSpanSize() {
        return 0;
    }
}
