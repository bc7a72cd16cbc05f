/*
 * Holds a list of data entries and defines a list item that binds a navigation cell, setting a
 * fixed title and loading an image from a string source with Glide. The adapter inflates the
 * layout from getLayoutRes and then calls convert to fill it.
 */
package com.telribex.reginet.yizhangb.program.mine.vip.entity;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.entity.BaseBeen;
import com.telribex.reginet.yizhangb.program.mine.message.entity.MessageSystemBean;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class VipNewIconJson extends BaseBeen {

    /**
     * Elements are MessageSystemBean.DataBean items, not the nested DataBean declared below.
     */
    private List<MessageSystemBean.DataBean> data;

    public List<MessageSystemBean.DataBean> getData() {
        return data;
    }

    public void setData(List<MessageSystemBean.DataBean> data) {
        this.data = data;
    }


    public static class DataBean implements IMultiItem {

        private String image_view;

        public DataBean(String s) {
            this.image_view = s;
        }

        public String getImage_view() {
            return image_view;
        }

        public void setImage_view(String image_view) {
            this.image_view = image_view;
        }
        @Override
        public void convert(BaseViewHolder helper) {
            // The title text is the same for every item, whatever its image.
            helper.setText(R.id.daohang_tittle,"服务8.5折");

            ImageView itemIcon = (ImageView) helper.find(R.id.daohang_icon);
            // When the image string is null or empty, no load starts and the ImageView keeps its
            // current content.
            if (!TextUtils.isEmpty(image_view)) {

                // Passing the application instance ties the request to the application's lifecycle
                // rather than to an Activity's.
                Glide.with(MyApp.getInstance())
                        .load(image_view)
                        .into(itemIcon);
            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.daohang_item;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
