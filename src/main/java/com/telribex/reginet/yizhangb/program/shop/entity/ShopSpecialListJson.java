/*
 * Holds the featured-topics response, whose items bind themselves into rows. Each DataBean loads
 * its large image and up to four goods thumbnails with Glide, and wires every filled image to open
 * ShopDetailActivity with that goods id under the extra key "id". The Context used for those
 * launches is not part of the data and is read only when a click happens.
 */
package com.telribex.reginet.yizhangb.program.shop.entity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/**
 * 专题精选（旧版 pro.shop.entity.SpecialListJson 打开的是旧的商品详情页）
 */
public class ShopSpecialListJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个专题：一张大图和最多四个商品小图，点击打开对应商品详情；大图打开第一个商品。
     * context 不在数据里，显示前要先 setContext。
     */
    public static class DataBean implements IMultiItem {

        private String image_url;
        private List<GoodsListBean> goods_list;
        private Context context;

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_shop_special_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivBig = holder.find(R.id.tv_item_special_pic_big);
            Glide.with(MyApp.getInstance()).load(image_url).into(ivBig);
            // The large image reuses the first goods id; with an empty goods list its listener is
            // cleared, so a recycled row cannot open another topic's product.
            if (goods_list.size() >= 1) {
                setGoodsClick(ivBig, goods_list.get(0).getId());
            } else {
                ivBig.setOnClickListener(null);
            }
            // Slots are filled in order, so with two goods, slots 3 and 4 are blanked; a list
            // longer than four shows only its first four.
            int[] picIds = {R.id.tv_item_special_pic_1, R.id.tv_item_special_pic_2,
                    R.id.tv_item_special_pic_3, R.id.tv_item_special_pic_4};
            for (int i = 0; i < picIds.length; i++) {
                ImageView ivPic = holder.find(picIds[i]);
                if (i >= goods_list.size()) {
                    // Loading a null model clears whatever image a recycled row left in this slot;
                    // the cast selects the String overload of load.
                    Glide.with(MyApp.getInstance()).load((String) null).into(ivPic);
                    ivPic.setOnClickListener(null);
                    continue;
                }
                Glide.with(MyApp.getInstance()).load(goods_list.get(i).getImage_url()).into(ivPic);
                setGoodsClick(ivPic, goods_list.get(i).getId());
            }
        }

        /**
         * The listener captures only the goods id; the context field is read at click time, so the
         * most recent setContext call decides which Context starts the activity.
         */
        private void setGoodsClick(ImageView imageView, final String goodsId) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("id", goodsId);
                    context.startActivity(intent);
                }
            });
        }

        public static class GoodsListBean {

            private String id;
            private String image_url;

            public String getId() {
                return id;
            }

            public String getImage_url() {
                return image_url;
            }
        }
    }
}
