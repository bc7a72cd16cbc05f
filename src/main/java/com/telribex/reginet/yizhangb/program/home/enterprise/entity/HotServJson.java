/*
 * Holds a list of hot service entries that also serve as adapter rows in the daohang_item layout.
 * Each row shows a title and an icon loaded with Glide from image_url. service_type is carried for
 * callers but isn't used when binding.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.entity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class HotServJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IMultiItem {
        private String service_type;
        private String name;
        private String image_url;

        public String getService_type() {
            return service_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage_url() {
            return image_url;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.daohang_item;
        }

        @Override
        public int getSpanSize() {
            // Every row returns a span size of 0; what 0 means is left to the adapter.
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.daohang_tittle, name);
            ImageView icon = holder.find(R.id.daohang_icon);
            // Glide is bound to the application instance, so the load isn't tied to the hosting
            // screen's lifecycle. When a row is recycled, into() on the same ImageView replaces
            // that view's earlier request.
            Glide.with(MyApp.getInstance()).load(image_url).into(icon);
        }
    }
}
