/*
 * Holds the fresh-market secondary navigation, whose icon items bind themselves into grid cells
 * through the adapter library's IMultiItem. ShopSupermarketDetailActivity parses this same class
 * from its menuStr extra and builds one page per item from its id and title.
 */
package com.telribex.reginet.yizhangb.program.shop.entity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/**
 * 生鲜超市的二级导航（图标菜单）
 */
public class ShopSupermarketTabJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IMultiItem {

        private String id;//二级导航栏目id
        private String title;
        private String image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.daohang_item;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Unlike ShopJson, the title is set as-is with no empty check.
            holder.setText(R.id.daohang_tittle, title);
            ImageView ivIcon = holder.find(R.id.daohang_icon);
            // The icon loads through the application-scoped Glide, so the request is not tied to
            // any single screen.
            Glide.with(MyApp.getInstance()).load(image).into(ivIcon);
        }
    }
}
