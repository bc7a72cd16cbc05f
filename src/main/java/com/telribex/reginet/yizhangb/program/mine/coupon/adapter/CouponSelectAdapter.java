/*
 * Binds a list of coupons that can be applied into recycled ListView rows for a picker. Each row
 * shows the title, the raw expiry time, the category, and a price or discount with its tag. A tap
 * on a row reports its position through the listener's WDYHQConCallBackListenerSC.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.coupon.entity.CanUseCouponJson;
import com.telribex.reginet.yizhangb.program.mine.coupon.interfaces.CouponCallBackListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.List;

public class CouponSelectAdapter extends BaseAdapter {

    private List<CanUseCouponJson.DataBean> datas;
    private Context context;
    private LayoutInflater layoutInflater;
    private CouponCallBackListener couponCallBackListener;
    /**
     * Overwritten on every getView call, so it only holds the most recently bound record. The
     * click listener uses the captured position, not this field.
     */
    private CanUseCouponJson.DataBean bean;

    public CouponSelectAdapter(Context context, List<CanUseCouponJson.DataBean> datas, CouponCallBackListener couponCallBackListener) {
        this.context = context;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);
        this.couponCallBackListener = couponCallBackListener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        // Rows are recycled: the holder is created once per inflated view and kept as its tag.
        // Each binding must therefore set every field it relies on.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_wdyhq2, parent, false);
            hold = new ViewHold(convertView);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        bean = datas.get(position);
        hold.wdyyItemTittle.setText(bean.getTitle());
        // The expiry is shown exactly as received, after a fixed label, with no date reformatting.
        hold.wdyyItemTime.setText("到期时间：" + bean.getExpire_time());
        // The category text is written only for a non-empty type.
        if (!TextUtils.isEmpty(bean.getType())) {
            hold.wdyhqItemCategory.setText(bean.getType());
        }
        // Each recognised type sets both the yuan and discount marker visibilities, so a reused
        // row does not keep the markers of its previous coupon.
        if ("满减".equals(bean.getType())) {
            hold.wdYuanCode.setVisibility(View.VISIBLE);
            hold.tv_zhe.setVisibility(View.GONE);
            hold.wdyyItemPrice.setText(bean.getPrice() + "");
            if ("0".equals(bean.getCondition_price())) {
                hold.wdyhqItemTag.setText("无门槛");
            } else {
                hold.wdyhqItemTag.setText("满" + bean.getCondition_price() + "元可用");
            }
        } else if ("折扣".equals(bean.getType())) {
            // The discount is the percent scaled by ten, for example "0.8" → "8.0". A null or
            // non-numeric percent makes parseFloat throw.
            hold.wdyyItemPrice.setText((Float.parseFloat(bean.getPercent()) * 10) + "");
            hold.wdyhqItemTag.setText("折扣券");
            hold.wdYuanCode.setVisibility(View.GONE);
            hold.tv_zhe.setVisibility(View.VISIBLE);
        } else if ("到店".equals(bean.getType())) {
            hold.wdyyItemPrice.setText(bean.getPrice() + "");
            hold.wdyhqItemTag.setText("到店使用");
            hold.wdYuanCode.setVisibility(View.VISIBLE);
            hold.tv_zhe.setVisibility(View.GONE);
        } else if ("无门槛".equals(bean.getType())) {
            hold.wdYuanCode.setVisibility(View.VISIBLE);
            hold.tv_zhe.setVisibility(View.GONE);
            hold.wdyyItemPrice.setText(bean.getPrice() + "");
            hold.wdyhqItemTag.setText("无门槛券");
        } else {
            LogUtils.e("错误的优惠券类型~~~");
        }


        // Each binding replaces the row's listener, so a reused view always reports the position
        // it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                couponCallBackListener.WDYHQConCallBackListenerSC(position);
            }
        });
        return convertView;
    }

    /**
     * Stored as the row's tag and fetched again when the view is reused, which avoids repeated
     * findViewById lookups.
     */
    class ViewHold {
        private TextView wdyyItemTittle;
        private final TextView wdyhqItemCategory;
        private final TextView wdyhqItemTag;
        private TextView wdyyItemTime;
        private final TextView wdyyItemPrice;
        private final TextView wdYuanCode;
        private final TextView tv_zhe;

        public ViewHold(View item) {
            tv_zhe = item.findViewById(R.id.tv_zhe);
            wdYuanCode = item.findViewById(R.id.tv_yuan_code);
            wdyhqItemCategory = item.findViewById(R.id.wdyhq_item_category);
            wdyyItemPrice = item.findViewById(R.id.wdyhq_item_price);
            wdyyItemTittle = item.findViewById(R.id.wdyhq_item_title);
            wdyyItemTime = item.findViewById(R.id.wdyhq_item_time);
            wdyhqItemTag = item.findViewById(R.id.wdyhq_itemtag);
        }
    }
}
