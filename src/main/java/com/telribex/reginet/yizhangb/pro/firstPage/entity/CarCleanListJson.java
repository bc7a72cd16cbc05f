/*
 * Holds car wash service rows that the xyz.zpayh.adapter library shows through its IMultiItem
 * interface. Each row draws itself into item_moudle_service_list, the same layout
 * MoudleServiceAdapter uses, so both lists look alike. A row can be built from its raw fields or
 * copied from a MoudleServiceListJson item. The row is Serializable so it can be passed to another
 * screen.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;

import java.io.Serializable;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/**
 * 洗车服务列表; each row is shown through TongAdapter with the shared service row layout.
 */
public class CarCleanListJson {

    public static class DataBean implements IMultiItem, Serializable {

        private String id;
        private String price;
        private String unit;
        private String desc;
        private String name;
        private String imgae_url;
        private String desc1;
        private String city_price;
        private String percent;

        /**
         * Stores every argument as given, with no checks.
         */
        public DataBean(String id, String price, String unit, String desc, String name, String imgae_url,
                        String desc1, String city_price, String percent) {
            this.id = id;
            this.price = price;
            this.unit = unit;
            this.desc = desc;
            this.name = name;
            this.imgae_url = imgae_url;
            this.desc1 = desc1;
            this.city_price = city_price;
            this.percent = percent;
        }

        /**
         * Copies a module service item; the double percent becomes text, so 0.8 becomes "0.8" and
         * 1 becomes "1.0".
         */
        public DataBean(MoudleServiceListJson.DataBean b) {
            this(b.getId(), b.getPrice(), b.getUnit(), b.getDesc(), b.getName(), b.getImgae_url(),
                    b.getDesc1(), b.getCity_price(), String.valueOf(b.getPercent()));
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public String getCity_price() {
            return city_price;
        }

        public String getPercent() {
            return percent;
        }

        @Override
        public int getLayoutRes() {
            // The same row layout as MoudleServiceAdapter, so the ids set in convert must exist
            // there.
            return R.layout.item_moudle_service_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_service_item_name, name);
            holder.setText(R.id.tv_service_item_desc, desc1);
            holder.setText(R.id.tv_service_item_price, "￥" + price + "/" + unit);
            holder.setText(R.id.tv_service_item_member_price, "￥" + city_price);
            ImageView ivPic = holder.find(R.id.iv_service_pic);
            // Loads through the application instance, so the request is not tied to any activity's
            // lifecycle.
            Glide.with(MyApp.getInstance()).load(imgae_url).into(ivPic);
        }
    }
}
