/*
 * Models a goods-list response (a status code, a message and a list of goods) and lets each goods
 * entry render itself as a shop list row. The outer class only holds data. DataBean implements
 * IMultiItem, so a multi-item adapter can ask it for its layout and then call convert with a
 * holder for that layout. convert reads four fields: the image URL, name, base price and
 * description. The other fields are only carried through their getters and setters.
 */
package com.telribex.reginet.yizhangb.pro.shop.entity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;

import java.io.Serializable;
import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class FoodListjson{

        /**
         * Status code as delivered; nothing in this class interprets it.
         */
        private int code;
        /**
         * Text that comes with the status code; stored and returned unchanged.
         */
        private String message;
        /**
         * Goods entries in the order received; null unless set.
         */
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One goods entry that is both a data holder and a list row. Serializable lets it go
         * through Java serialization as a whole, which works only while the Object-typed fields
         * and the images list also hold serializable values.
         */
        public static class DataBean implements IMultiItem, Serializable {

            private String id;
            private String goods_name;
            /**
             * Typed as Object, so it holds whatever value is assigned, from a string to a nested
             * structure; convert never reads it.
             */
            private Object goods_introduce;
            private String goods_desc;
            private String goods_model_number;
            private String create_time;
            private String goods_unit;
            private String goods_click;
            private String category;
            /**
             * Loaded into the row picture by convert; the value is handed to Glide as is.
             */
            private String goods_image_url;
            private String order;
            private String goods_brand_id;
            private String recommend;
            private String goods_rate_all;
            private String goods_sale_all;
            /**
             * Kept as text and shown exactly as received, with no number formatting or currency
             * sign added by convert. For example, a value of "12.50" appears as 12.50.
             */
            private String goods_base_price;
            /**
             * Like goods_introduce, an untyped value that is only stored and returned.
             */
            private Object evaluate;
            /**
             * Extra picture URLs; convert shows only goods_image_url, not these.
             */
            private List<String> images;

            /**
             * Every entry returns the same row layout, so all goods in a list share one look.
             */
            @Override
            public int getLayoutRes() {
                return R.layout.item_shoplist0;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }


            /**
             * Fills a row from this entry. The four view IDs used here are expected in the view
             * inflated from getLayoutRes.
             */
            @Override
            public void convert(BaseViewHolder holder) {
                ImageView advImg= (ImageView) holder.find(R.id.item_shoplist_pic);
                // Uses the application context, so the load is not tied to the lifecycle of the
                // screen showing the list.
                Glide.with(MyApp.getAppContext()).load(goods_image_url).into(advImg);

                // Name, price and description each overwrite whatever text the reused row showed
                // before.
                holder.setText(R.id.item_shoplist_tittle, goods_name);
                holder.setText(R.id.item_shoplist_price, goods_base_price);
                holder.setText(R.id.item_shoplist_content, goods_desc);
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

            public Object getGoods_introduce() {
                return goods_introduce;
            }

            public void setGoods_introduce(Object goods_introduce) {
                this.goods_introduce = goods_introduce;
            }

            public String getGoods_desc() {
                return goods_desc;
            }

            public void setGoods_desc(String goods_desc) {
                this.goods_desc = goods_desc;
            }

            public String getGoods_model_number() {
                return goods_model_number;
            }

            public void setGoods_model_number(String goods_model_number) {
                this.goods_model_number = goods_model_number;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getGoods_unit() {
                return goods_unit;
            }

            public void setGoods_unit(String goods_unit) {
                this.goods_unit = goods_unit;
            }

            public String getGoods_click() {
                return goods_click;
            }

            public void setGoods_click(String goods_click) {
                this.goods_click = goods_click;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public void setGoods_image_url(String goods_image_url) {
                this.goods_image_url = goods_image_url;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getGoods_brand_id() {
                return goods_brand_id;
            }

            public void setGoods_brand_id(String goods_brand_id) {
                this.goods_brand_id = goods_brand_id;
            }

            public String getRecommend() {
                return recommend;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public String getGoods_rate_all() {
                return goods_rate_all;
            }

            public void setGoods_rate_all(String goods_rate_all) {
                this.goods_rate_all = goods_rate_all;
            }

            public String getGoods_sale_all() {
                return goods_sale_all;
            }

            public void setGoods_sale_all(String goods_sale_all) {
                this.goods_sale_all = goods_sale_all;
            }

            public String getGoods_base_price() {
                return goods_base_price;
            }

            public void setGoods_base_price(String goods_base_price) {
                this.goods_base_price = goods_base_price;
            }

            public Object getEvaluate() {
                return evaluate;
            }

            public void setEvaluate(Object evaluate) {
                this.evaluate = evaluate;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }
    }
