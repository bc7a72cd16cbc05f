/*
 * Holds a list of laundry goods items. Each DataBean is a row item for the xyz.zpayh.adapter
 * multi-item adapter: getLayoutRes names the row layout, and convert fills that layout with the
 * picture, the name, the price and a count badge. A bean's count is fixed when it is built, so
 * showing a different badge number needs a new DataBean.
 */
package com.telribex.reginet.yizhangb.discard.laundry.entity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;

import java.io.Serializable;
import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class ClothesBean {
    /**
     * Null until setData is called.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IMultiItem, Serializable {
        /**
         * price is kept as text and shown in convert with a "￥" prefix, so it is never parsed as a
         * number.
         */
        private String id, goods_name, image_url, price;
        /**
         * Final and has no setter, so the count can only be set through the constructor.
         */
        private final int count;

        @Override
        public String toString() {
            return "DataBean{" +
                    "count=" + count +
                    ", id='" + id + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", image_url='" + image_url + '\'' +
                    ", price='" + price + '\'' +
                    '}';
        }

        /**
         * Arguments are taken in the order id, name, image URL, price, count.
         */
        public DataBean(String id, String goods_name, String image_url, String price,int count) {
            this.id = id;
            this.goods_name = goods_name;
            this.image_url = image_url;
            this.price = price;
            this.count = count;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_rv_laundry;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv_item_pic = (ImageView) holder.find(R.id.item_shoplist_pic);
            FrameLayout fl_badge = (FrameLayout) holder.find(R.id.fl_badge);
            // Loads with the application context, so the image request is not tied to any
            // Activity's lifecycle.
            Glide.with(MyApp.getAppContext()).load(image_url).into(iv_item_pic);
            holder.setText(R.id.item_shoplist_tittle, goods_name);
            holder.setText(R.id.item_shoplist_price, "￥"+price);
            // Both branches set the visibility, so a recycled row does not keep a badge from an
            // earlier item. For example, count 2 shows "2", while 0 or a negative count hides the
            // badge.
            if (count>0) {
                holder.setText(R.id.tv_badge_count, count+"");
                fl_badge.setVisibility(View.VISIBLE);
            } else {
                fl_badge.setVisibility(View.GONE);
            }
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }
    }
}
