/*
 * Holds the article list. Each DataBean is an IMultiItem that draws itself in the item_news_hot
 * layout, with its picture, title and read count. The share count, like count and like flag are
 * carried for other code but not drawn here.
 */
package com.telribex.reginet.yizhangb.program.news.entity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/**
 * 发现 / 热点资讯列表
 */
public class NewsJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One article, drawn as a row with its picture, title and read count.
     */
    public static class DataBean implements IMultiItem {
        private String id;
        private String title;
        private String image_url;
        private String open_count;
        private String share_count;
        private String like_count;
        /**
         * Kept as a string; nothing in this class reads it.
         */
        private String like;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getOpen_count() {
            return open_count;
        }

        public String getShare_count() {
            return share_count;
        }

        public String getLike_count() {
            return like_count;
        }

        public String getLike() {
            return like;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_news_hot;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_news_title, title);
            // Example: open_count "120" shows as "120阅读". A missing count shows as "null阅读",
            // because concatenation does not skip nulls.
            holder.setText(R.id.tv_news_count, open_count + "阅读");
            ImageView ivNewsImg = holder.find(R.id.iv_news_img);
            // A default image shows until the picture loads; the load is bound to the application
            // context rather than to a screen.
            Glide.with(MyApp.getInstance()).load(image_url).placeholder(R.mipmap.default_image).into(ivNewsImg);
        }
    }
}
