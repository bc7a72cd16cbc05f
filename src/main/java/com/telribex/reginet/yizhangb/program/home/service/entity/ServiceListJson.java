/*
 * Collects service items and turns several other service record types into one common item type
 * for display in a list. The outer class carries an int code, a message and a list of DataBean,
 * and nothing in this file reads code or message. Each DataBean constructor copies from one source
 * record type, and the set of fields filled differs by source, so which fields are null depends on
 * where an item came from. convert() writes name, description, price and a member price into one
 * list row and loads the item image with Glide; getLayoutRes() names the single row layout that
 * convert() fills. Every field is a String, and the member price is worked out from city_price and
 * percent only at bind time, never stored.
 */
package com.telribex.reginet.yizhangb.program.home.service.entity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.home.enterprise.service.entity.ServiceEnterpriseListBeanJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.MoreServiceJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.PersonCarFamilyJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.RecommendServiceJson;
import com.telribex.reginet.yizhangb.program.home.service.pcfservice.entity.PCFListJson;
import com.telribex.reginet.yizhangb.program.mine.vip.entity.VipNewServiceJson;

import java.io.Serializable;
import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/**
 * Response wrapper: nothing here checks or defaults code, message or data, so getData() returns
 * null until setData() or a deserializer fills it.
 */
public class ServiceListJson {

    private int code;
    private String message;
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
     * One display item. Fields a constructor does not set stay null, and the setters let callers
     * fill or replace any of them afterwards. Because every field is a String, numeric values such
     * as city_price and percent are parsed only when convert() runs.
     */
    public static class DataBean implements IMultiItem, Serializable {

        private String category;
        private String is_q;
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
        private String percent;
        private String count;
        private String enterprise_price;//个人服务企业服务专用字段
        /**
         * Only the PersonCarFamilyJson constructor and setService_type() set this field; every
         * other constructor leaves it null.
         */
        private String service_type;

        /**
         * Copies every field except service_type. This constructor and the
         * ServiceEnterpriseListBeanJson one are the only two that fill enterprise_price.
         */
        public DataBean(ServiceListBeanJson.DataBean data) {
            this.category = data.getCategory();
            this.is_q = data.getIs_q();
            this.unit = data.getUnit();
            this.price = data.getPrice();
            this.desc = data.getDesc();
            this.name = data.getName();
            this.imgae_url = data.getImgae_url();
            this.big_image_url = data.getBig_image_url();
            this.vip_price = data.getVip_price();
            this.id = data.getId();
            this.desc1 = data.getDesc1();
            this.city_price = data.getCity_price();
            this.percent = data.getPercent();
            this.count = data.getCount();
            this.enterprise_price = data.getEnterprise_price();
        }

        /**
         * Copies the same fields as the ServiceListBeanJson constructor except enterprise_price,
         * so enterprise_price and service_type stay null.
         */
        public DataBean(RecommendServiceJson serviceBean) {
            this.category = serviceBean.getCategory() ;
            this.is_q = serviceBean.getIs_q() ;
            this.unit = serviceBean.getUnit() ;
            this.price = serviceBean.getPrice() ;
            this.desc = serviceBean.getDesc() ;
            this.name = serviceBean.getName() ;
            this.imgae_url = serviceBean.getImgae_url() ;
            this.big_image_url = serviceBean.getBig_image_url() ;
            this.vip_price = serviceBean.getVip_price();
            this.id = serviceBean.getId();
            this.desc1 = serviceBean.getDesc1();
            this.city_price = serviceBean.getCity_price();
            this.percent = serviceBean.getPercent();
            this.count = serviceBean.getCount();
        }

        /**
         * Same field set as the RecommendServiceJson constructor: enterprise_price and
         * service_type stay null.
         */
        public DataBean(MoreServiceJson serviceBean) {
            this.category = serviceBean.getCategory() ;
            this.is_q = serviceBean.getIs_q() ;
            this.unit = serviceBean.getUnit() ;
            this.price = serviceBean.getPrice() ;
            this.desc = serviceBean.getDesc() ;
            this.name = serviceBean.getName() ;
            this.imgae_url = serviceBean.getImgae_url() ;
            this.big_image_url = serviceBean.getBig_image_url() ;
            this.vip_price = serviceBean.getVip_price();
            this.id = serviceBean.getId();
            this.desc1 = serviceBean.getDesc1();
            this.city_price = serviceBean.getCity_price();
            this.percent = serviceBean.getPercent();
            this.count = serviceBean.getCount();
        }

        /**
         * Same field set as the RecommendServiceJson constructor: enterprise_price and
         * service_type stay null.
         */
        public DataBean(VipNewServiceJson.DataBean bean) {
            this.category = bean.getCategory() ;
            this.is_q = bean.getIs_q() ;
            this.unit = bean.getUnit() ;
            this.price = bean.getPrice() ;
            this.desc = bean.getDesc() ;
            this.name = bean.getName() ;
            this.imgae_url = bean.getImgae_url() ;
            this.big_image_url = bean.getBig_image_url() ;
            this.vip_price = bean.getVip_price();
            this.id = bean.getId();
            this.desc1 = bean.getDesc1();
            this.city_price = bean.getCity_price();
            this.percent = bean.getPercent();
            this.count = bean.getCount();
        }

        /**
         * Leaves vip_price, city_price, enterprise_price and service_type null. With city_price
         * null, convert() shows an empty member price for items built this way.
         */
        public DataBean(ServiceYourLoveBean.DataBean data) {
            this.category = data.getCategory();
            // Appending "" turns the getter result into a String. If the getter returns a null
            // reference, the field becomes the four-letter text "null", not null. The same applies
            // to id, percent and count below.
            this.is_q = data.getIs_q()+"";
            this.unit = data.getUnit();
            this.price = data.getPrice();
            this.desc = data.getDesc();
            this.name = data.getName();
            this.imgae_url = data.getImgae_url();
            this.big_image_url = data.getBig_image_url();
            this.id = data.getId()+"";
            this.desc1 = data.getDesc1();
            this.percent = data.getPercent()+"";
            this.count = data.getCount()+"";
        }

        /**
         * Only category, name, service_type, image and id are filled. price, unit, city_price and
         * percent stay null, so convert() leaves the member price blank.
         */
        public DataBean(PersonCarFamilyJson.DataBean.ListBean bean) {
            // category comes from getCategory_value() and is made a String by the same ""
            // concatenation, as is id below. A null reference from either getter would be stored
            // as the text "null".
            this.category = bean.getCategory_value() +"";
            this.name = bean.getName();
            this.service_type = bean.getService_type();
            this.imgae_url = bean.getImage_url();
            this.id = bean.getId()+"";
        }

        /**
         * The parameters start with id and do not follow field order, so callers must pass them in
         * exactly this order. category, is_q, vip_price, big_image_url, count, enterprise_price
         * and service_type stay null.
         */
        public DataBean(String id, String price, String unit, String desc, String name, String imgae_url, String desc1, String city_price, String percent) {
            this.unit = unit;
            this.price = price;
            this.desc = desc;
            this.name = name;
            this.imgae_url = imgae_url;
            this.id = id;
            this.desc1 = desc1;
            this.city_price = city_price;
            this.percent = percent;
        }

        /**
         * Copies the same fields as the ServiceListBeanJson constructor, enterprise_price
         * included; service_type stays null.
         */
        public DataBean(ServiceEnterpriseListBeanJson.DataBean bean) {
            this.category = bean.getCategory() ;
            this.is_q = bean.getIs_q() ;
            this.unit = bean.getUnit() ;
            this.price = bean.getPrice() ;
            this.desc = bean.getDesc() ;
            this.name = bean.getName() ;
            this.imgae_url = bean.getImgae_url() ;
            this.big_image_url = bean.getBig_image_url() ;
            this.vip_price = bean.getVip_price();
            this.id = bean.getId();
            this.desc1 = bean.getDesc1();
            this.city_price = bean.getCity_price();
            this.percent = bean.getPercent();
            this.count = bean.getCount();
            this.enterprise_price = bean.getEnterprise_price();
        }
        //适配 pcfList 的数据
        public DataBean(PCFListJson.DataBean bean) {
            this.category = bean.getCategory() ;
            this.unit = bean.getUnit() ;
            this.price = bean.getPrice() ;
            this.desc = bean.getDesc() ;
            this.name = bean.getName() ;
            this.imgae_url = bean.getImgae_url() ;
            this.big_image_url = bean.getBig_image_url() ;
            this.vip_price = bean.getVip_price();
            this.id = bean.getId();
            this.desc1 = bean.getDesc1();
            this.city_price = bean.getCity_price();
            this.percent = bean.getPercent();
            this.count = bean.getCount();
        }

        public String getEnterprise_price() {
            return enterprise_price;
        }

        public void setEnterprise_price(String enterprise_price) {
            this.enterprise_price = enterprise_price;
        }

        public String getIs_q() {
            return is_q;
        }

        public void setIs_q(String is_q) {
            this.is_q = is_q;
        }

        public String getService_type() {
            return service_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBig_image_url() {
            return big_image_url;
        }

        public void setBig_image_url(String big_image_url) {
            this.big_image_url = big_image_url;
        }

        public String getImgae_url() {
            return imgae_url;
        }

        public void setImgae_url(String imgae_url) {
            this.imgae_url = imgae_url;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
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

        public void setDesc1(String desc1) {
            this.desc1 = desc1;
        }

        public String getCity_price() {
            return city_price;
        }

        public void setCity_price(String city_price) {
            this.city_price = city_price;
        }

        /**
         * Fills one row. name and desc go straight into their TextViews, the price line is built
         * by string concatenation, and the image loads asynchronously, so the text appears before
         * the picture.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_service_item_name, name);
            holder.setText(R.id.tv_service_item_desc, desc);
            // With price "50" and unit "h" this shows "￥50/h". A null price or unit is
            // concatenated as the text "null" rather than left out.
            holder.setText(R.id.tv_service_item_price, "￥" + price + "/" + unit);
            // The member price is city_price times percent, for example 100 × 0.8 gives "￥ 80.0".
            // A null city_price leaves the member price blank. A null percent or a non-numeric
            // value throws from parseDouble, and that failure takes down the whole list bind. The
            // result is not rounded, so a product like 99.9 × 0.85 can print with a long fraction.
            holder.setText(R.id.tv_service_item_member_price, city_price == null ? "" :
                    "￥ " + (Double.parseDouble(city_price) * Double.parseDouble(percent)));
            ImageView ivPic = holder.find(R.id.iv_service_pic);
            // Glide is given the application object from MyApp.getInstance(), so the request
            // follows the application's lifecycle rather than that of a screen. default_image
            // shows while loading and stays when the load fails or the URL is null.
            // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk.
            Glide.with(MyApp.getInstance())
                    .load(imgae_url)
                    .error(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPic);
        }

        /**
         * Every item uses this one row layout, and it must contain each view id that convert()
         * looks up.
         */
        @Override
        public int getLayoutRes() {
            return R.layout.item_moudle_service_list;
        }

        /**
         * Every item returns the same span size, 0, whatever its data.
         */
        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
