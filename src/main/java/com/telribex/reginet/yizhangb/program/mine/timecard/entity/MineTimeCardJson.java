/*
 * Model for a time-card list response: a list of DataBean entries on top of BaseBeen. Each
 * DataBean holds card fields as strings and is Serializable. It also implements the adapter
 * library's IMultiItem interface, so the item itself supplies its row layout and span size. The
 * item fills a recycled row in convert, which sets the price-per-count text and the name, and
 * sizes the background image from the screen width.
 */
package com.telribex.reginet.yizhangb.program.mine.timecard.entity;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.entity.BaseBeen;
import com.telribex.reginet.yizhangb.utils.DensityUtil;

import java.io.Serializable;
import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class MineTimeCardJson extends BaseBeen {


    /**
     * Stays null if nothing sets it, so callers should check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, including price, count and month, so no number parsing happens
     * here.
     */
    public static class DataBean implements IMultiItem, Serializable {

        private String id;
        private String name;
        private String month;
        private String price;
        private String type;
        private String admin_id;
        private String rules;
        private String count;
        private String apply_state;
        private String is_del;
        private String services;

        /**
         * service_names and image_url have accessors but are not read in convert.
         */
        public String getService_names() {
            return service_names;
        }

        public void setService_names(String service_names) {
            this.service_names = service_names;
        }

        private String service_names;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        private String image_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(String admin_id) {
            this.admin_id = admin_id;
        }

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getApply_state() {
            return apply_state;
        }

        public void setApply_state(String apply_state) {
            this.apply_state = apply_state;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getServices() {
            return services;
        }

        public void setServices(String services) {
            this.services = services;
        }

        /**
         * Every card uses the same row layout, item_rv_card_type.
         */
        @Override
        public int getLayoutRes() {
            return R.layout.item_rv_card_type;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder) {
            // Text is shown only when both values are present. For example, price "30" and count
            // "10" give "30元/10次". If either is null or empty, the text is set to "" so a reused
            // row does not keep the previous card's text.
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(count)) {
                baseViewHolder.setText(R.id.tv_time, price + "元/" + count + "次");
            } else {
                baseViewHolder.setText(R.id.tv_time, "");
            }
            if (!TextUtils.isEmpty(name)) {
                // Concatenating with "" turns a non-empty name into the same string, so this
                // branch shows name as it is.
                baseViewHolder.setText(R.id.tv_name, "" + name);
            } else {
                baseViewHolder.setText(R.id.tv_name, "");
            }
            ImageView imageView = baseViewHolder.find(R.id.iv_bg);
            // Worked example: with screenWidth 1080 and 40dp giving 120px at density 3, the height
            // is (1080 − 120) / 333 × 106 = 305.58…, which the int cast truncates to 305. Only the
            // height changes; the width comes from the layout.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // keep the card image at a 333:106 aspect ratio of the usable width
            layoutParams.height = (int) ((MyApp.screenWidth - DensityUtil.dp2px(MyApp.getInstance(), 40))
                    / 333d * 106d);
            // Passing the params back through setLayoutParams requests a new layout, so the new
            // height takes effect on the bound row.
            imageView.setLayoutParams(layoutParams);
        }

    }
}
