/*
 * Fills a ListView with one row per rule, showing the rule's text beside an image. When an image
 * list with exactly as many entries as the rules is given, each row becomes 50dp tall and loads
 * its own image with Glide. Otherwise every row shows the fixed icon resource, if one is set.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.utils.DensityUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.List;

public class CouponDetailInfoAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Any element type works, because each row shows its element through string concatenation; a
     * null element shows as "null".
     */
    private final List<?> rules;
    private LayoutInflater layoutInflater;
    private final int icon;
    /**
     * Set only by the four-argument constructor; it takes effect only when its size equals the
     * rules size.
     */
    private List<String> imgList;

    public CouponDetailInfoAdapter(Context context, List<?> rules, int icon) {
        this.context = context;
        this.rules = rules;
        layoutInflater = LayoutInflater.from(context);
        this.icon = icon;
    }

    public CouponDetailInfoAdapter(Context context, List<String> rules, List<String> imgList, int icon) {
        this.context = context;
        this.rules = rules;
        this.imgList = imgList;
        layoutInflater = LayoutInflater.from(context);
        this.icon = icon;
    }

    @Override
    public int getCount() {
        // A null rules list gives zero rows, so getView is never called with it.
        return rules == null ? 0 : rules.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so no text, size or image carries over from an
        // earlier row.
        convertView = layoutInflater.inflate(R.layout.item_coupon_info, parent, false);

        ImageView iv = convertView.findViewById(R.id.iv_down1);
        TextView tv = convertView.findViewById(R.id.tv_down1);
        tv.setText("" + rules.get(position));
        LogUtils.e("rules.get(position):" + rules.get(position));
        // Image mode needs equal counts: 3 rules with 3 images uses the images, while 3 rules with
        // 2 images falls back to the icon.
        if (imgList != null && imgList.size() == rules.size()) {
            LinearLayout lnrView = convertView.findViewById(R.id.ll_rule1);
            // Width fills the parent and height is 50dp turned into pixels for the device density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , DensityUtil.dp2px(context, 50));
            lnrView.setLayoutParams(layoutParams);
            tv.setTextSize(14f);
            String img = imgList.get(position);
            // A null or empty URL loads nothing and leaves the layout's own image in place.
            if (!TextUtils.isEmpty(img)) {
                Glide.with(MyApp.getInstance()).load(img).into(iv);
            }
        } else {
            // An icon of 0 means none, so the layout's default image stays.
            if (icon != 0) {
                iv.setImageResource(icon);
            }
        }
        return convertView;
    }
}
