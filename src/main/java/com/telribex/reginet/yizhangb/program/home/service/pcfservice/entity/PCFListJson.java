/*
 * List reply whose items double as xyz.zpayh multi-item rows on the shared service-list layout;
 * each item binds by wrapping itself in a ServiceListJson.DataBean and calling its convert, as
 * ServiceListBeanJson items do. Its items hold the same string fields as those items except is_q
 * and enterprise_price.
 */
package com.telribex.reginet.yizhangb.program.home.service.pcfservice.entity;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceListJson;

import java.io.Serializable;
import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class PCFListJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so an item can go into an Intent extra whole.
     */
    public static class DataBean implements IMultiItem, Serializable {
        private String category;
        private String unit;
        private String price;
        private String desc;
        private String name;
        private String imgae_url;
        private String big_image_url;
        private String vip_price;
        private String id;
        private String desc1;
        private String city_price;
        /**
         * percent, count and the prices are strings; any math on them needs parsing that handles
         * null.
         */
        private String percent;
        private String count;

        public String getCategory() {
            return category;
        }

        public String getUnit() {
            return unit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDesc1() {
            return desc1;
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

        public void setCount(String count) {
            this.count = count;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_moudle_service_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * Binding builds a new wrapper each time, so the row always reflects this item's current
         * fields.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            // 与服务列表同一行布局，借 ServiceListJson.DataBean 绑定
            new ServiceListJson.DataBean(this).convert(holder);
        }
    }
}
