/*
 * Holds a list of shop service items that also act as rows for the xyz.zpayh multi-item adapter.
 * Each item names its layout and span size, and says how it fills a view holder. convert writes
 * the name, then the current price and a struck-through normal price, both per unit. It then loads
 * the image through GlideImageLoaderNew with the application instance as context.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.entity;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.other.image.view.GlideImageLoaderNew;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class EnterpriseShopNewJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IMultiItem {
        private String image_url;
        private String name;
        private String unit;
        private String price;
        private String normal_price;
        private String id;

        public String getImage_url() {
            return image_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getNormal_price() {
            return normal_price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_enterprise_shop;
        }

        @Override
        public int getSpanSize() {
            // Every row returns a span size of 0; what 0 means is left to the adapter.
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // An empty or null unit falls back to "次", so a price of 50 with no unit shows as
            // "￥50/次". A null price or normal_price is joined in as the text "null".
            String u = TextUtils.isEmpty(unit) ? "次" : unit;
            holder.setText(R.id.tv_name, name);
            holder.setText(R.id.tv_price, "￥" + price + "/" + u);
            TextView tvPriceYuan = holder.find(R.id.tv_price_yuan);
            tvPriceYuan.setText("￥" + normal_price + "/" + u);
            // setFlags sets the paint's whole flag set to strike-through, so the normal price is
            // drawn crossed out next to the current one.
            tvPriceYuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            GlideImageLoaderNew.displayImage(MyApp.getInstance(), image_url, (ImageView) holder.find(R.id.iv_item));
        }
    }
}
