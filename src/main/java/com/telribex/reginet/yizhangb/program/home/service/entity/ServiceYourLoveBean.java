/*
 * Service list reply typed unlike its neighbours: is_q, id and count are Integer and percent is
 * Double, while the text fields stay strings. Its items are multi-item adapter rows on the shared
 * item_moudle_service_list layout and bind by building a ServiceListJson.DataBean from chosen
 * fields.
 */
package com.telribex.reginet.yizhangb.program.home.service.entity;

import com.telribex.reginet.yizhangb.R;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class ServiceYourLoveBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IMultiItem {
        private String category;
        /**
         * Boxed types let a missing key stay null rather than becoming zero.
         */
        private Integer is_q;
        private String unit;
        private String price;
        private String desc;
        private String name;
        private String imgae_url;
        private String big_image_url;
        private Integer id;
        private String desc1;
        private Double percent;
        private Integer count;

        public String getCategory() {
            return category;
        }

        public Integer getIs_q() {
            return is_q;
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

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getDesc1() {
            return desc1;
        }

        public Double getPercent() {
            return percent;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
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
         * id and percent become text by concatenation with an empty string, so a null one reaches
         * the row as the text "null", while percent 0.8 becomes "0.8". price fills two argument
         * positions, and category, big_image_url, is_q and count are not passed at all.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            // 与服务列表同一行布局，借 ServiceListJson.DataBean 绑定 (no city price here: the row's member price is price x percent)
            new ServiceListJson.DataBean(id + "", price, unit, desc, name, imgae_url, desc1, price, percent + "").convert(holder);
        }
    }
}
