/*
 * Holds the headline list. Each DataBean is an IMultiItem that draws itself in the item_news_head
 * layout, with its title, summary, creation time and picture. The id is carried for callers and
 * not drawn.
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
 * 逸+头条
 */
public class NewsHeadJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One headline, drawn as a row with picture, title, summary and date.
     */
    public static class DataBean implements IMultiItem {
        private String id;
        private String title;
        private String desc;
        private String image_url;
        private String creat_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getCreat_time() {
            return creat_time;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_news_head;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_head_title, title);
            holder.setText(R.id.tv_head_desc, desc);
            // creat_time is shown exactly as the reply sends it, with no date formatting.
            holder.setText(R.id.tv_head_time, creat_time);
            ImageView ivHeadImg = holder.find(R.id.iv_head_img);
            // A default image shows until the picture loads; the load is bound to the application
            // context rather than to a screen.
            Glide.with(MyApp.getInstance()).load(image_url).placeholder(R.mipmap.default_image).into(ivHeadImg);
        }
    }
}
