/*
 * Holds the list of services with their normal, member and city prices. Each DataBean is an
 * IMultiItem, so a multi-item adapter can draw it directly. It supplies the
 * item_moudle_service_list layout and fills in the name, description, two price lines and picture.
 * All values stay strings and are shown unformatted.
 */
package com.telribex.reginet.yizhangb.program.mine.vip.entity;

import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/** Services with member prices. */
public class VipNewServiceJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IMultiItem {

        private String id;
        private String name;
        private String category;
        private String is_q;
        private String unit;
        private String price;
        private String desc;
        private String desc1;
        /**
         * Named imgae_url; convert loads the row picture from this field, while big_image_url is
         * not used here.
         */
        private String imgae_url;
        private String big_image_url;
        private String vip_price;
        private String city_price;
        private String percent;
        private String count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }

        public String getIs_q() {
            return is_q;
        }

        public String getUnit() {
            return unit;
        }

        public String getPrice() {
            return price;
        }

        public String getDesc() {
            return desc;
        }

        public String getDesc1() {
            return desc1;
        }

        public String getImgae_url() {
            return imgae_url;
        }

        public String getBig_image_url() {
            return big_image_url;
        }

        public String getVip_price() {
            return vip_price;
        }

        public String getCity_price() {
            return city_price;
        }

        public String getPercent() {
            return percent;
        }

        public String getCount() {
            return count;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_moudle_service_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_service_item_name, name);
            holder.setText(R.id.tv_service_item_desc, desc);
            // Example: price "88" and unit "次" give "￥88/次". A missing value appears as the text
            // "null", because string concatenation does not skip nulls.
            holder.setText(R.id.tv_service_item_price, "￥" + price + "/" + unit);
            // The member price line puts a space after the symbol, unlike the normal price line.
            holder.setText(R.id.tv_service_item_member_price, "￥ " + vip_price);
            ImageView ivPic = holder.find(R.id.iv_service_pic);
            Glide.with(MyApp.getInstance()).load(imgae_url).into(ivPic);
        }
    }
}
