/*
 * Holds a product-list response whose items render themselves: each DataBean is an IMultiItem from
 * the adapter library that names its row layout and fills name, price and image into a view holder
 * when bound. ShopRecommendJson and ShopRecommendLikeJson reuse this DataBean by subclassing it.
 */
package com.telribex.reginet.yizhangb.program.shop.entity;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/**
 * 商品列表
 */
public class ShopJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一件商品，在网格里显示图片、名称和价格
     */
    public static class DataBean implements IMultiItem {

        private String id;
        private String goods_name;
        private String price;
        private String image_url;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public String getImage_url() {
            return image_url;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_shop_recommend;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // An empty or null name becomes an empty string, so a recycled row never keeps the
            // previous item's text.
            holder.setText(R.id.tv_shop_item_name, TextUtils.isEmpty(goods_name) ? "" : goods_name);
            // A non-empty price gets the fullwidth ￥ sign in front, e.g. "12.50" shows as ￥12.50;
            // an empty price shows nothing rather than a bare sign.
            holder.setText(R.id.tv_shop_item_price, TextUtils.isEmpty(price) ? "" : "\uffe5" + price);
            ImageView ivPic = holder.find(R.id.iv_shop_pic);
            // Glide is tied to the application instance, not the row's activity, so the load is
            // not cancelled with the activity's lifecycle.
            Glide.with(MyApp.getInstance()).load(image_url).into(ivPic);
        }
    }
}
