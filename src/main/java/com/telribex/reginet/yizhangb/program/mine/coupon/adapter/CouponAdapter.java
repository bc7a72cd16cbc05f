/*
 * Turns a list of coupon records into ListView rows for a coupon wallet screen, including a header
 * row marked by the type value "999". getView binds each record on a freshly inflated row: it
 * shows a new badge, title, validity range, price or discount, and threshold tag. A state field
 * then sets the background, the bullet icon for the expandable rules list, and whether the give
 * button and the use click are enabled. A click on the upper panel reports the row position to the
 * CouponCallBackListener. The give button opens a share board for the coupon, and
 * setListViewHeight sizes the nested rules list so it shows every rule without scrolling.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.coupon.entity.CouponJson;
import com.telribex.reginet.yizhangb.program.mine.coupon.interfaces.CouponCallBackListener;
import com.telribex.reginet.yizhangb.program.mine.integral.adapter.CouponDetailInfoAdapter;
import com.telribex.reginet.yizhangb.utils.DensityUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and getItem read it directly, so the position passed
     * to callbacks indexes this same list, header rows included.
     */
    private List<CouponJson.DataBean> datas;
    private Activity context;
    private LayoutInflater layoutInflater;
    private CouponCallBackListener couponCallBackListener;

    public CouponAdapter(Activity context, List<CouponJson.DataBean> datas, CouponCallBackListener couponCallBackListener) {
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
        final CouponJson.DataBean bean = datas.get(position);
        // getType() must be non-null here, or equals throws. A header row gets its own layout and
        // no data binding or listeners.
        if (bean.getType().equals("999")) {
            return layoutInflater.inflate(R.layout.coupon_header_view, parent, false);
        } else {
            // A new row is inflated on every call and convertView is not reused. Each binding
            // therefore starts from layout defaults, with no old listeners or expanded state
            // carried over.
            convertView = layoutInflater.inflate(R.layout.item_wdyhq2_new, parent, false);
            ViewHold hold = new ViewHold(convertView);
            String is_new = bean.getIs_new();
            // Only the exact string "1" shows the badge; null, empty or any other value hides it.
            if (!TextUtils.isEmpty(is_new) && "1".equals(is_new)) {
                hold.iv_is_new.setVisibility(View.VISIBLE);
            } else {
                hold.iv_is_new.setVisibility(View.GONE);
            }
            hold.wdyyItemTittle.setText(bean.getTitle());

            String startTime = "";
            String endTime = "";
            // Keeps the text before the first space and swaps every '-' for '.', so "yyyy-MM-dd
            // HH:mm:ss" becomes "yyyy.MM.dd". A value without '-' passes through unchanged, and a
            // null date leaves startTime as "".
            if (bean.getCreat_time() != null) {
                String[] temps = bean.getCreat_time().split(" ");
                if (temps != null && temps.length > 0) {
                    startTime = temps[0];
                    String[] temps1 = startTime.split("-");
                    if (temps1.length > 0) {
                        String str = "";
                        for (int i = 0; i < temps1.length; i++) {
                            str = str + temps1[i];
                            if (i != temps1.length - 1) {
                                str = str + ".";
                            }
                        }
                        startTime = str;
                    }
                }
            }

            // Same reformatting for the expiry date; a null expiry leaves endTime empty.
            if (bean.getExpire_date() != null) {
                String[] temps = bean.getExpire_date().split(" ");
                if (temps != null && temps.length > 0) {
                    endTime = temps[0];
                    String[] temps1 = endTime.split("-");
                    if (temps1.length > 0) {
                        String str = "";
                        for (int i = 0; i < temps1.length; i++) {
                            str = str + temps1[i];
                            if (i != temps1.length - 1) {
                                str = str + ".";
                            }
                        }
                        endTime = str;
                    }
                }
            }

            // A missing date leaves one side blank, for example "yyyy.MM.dd-".
            hold.wdyyItemTime.setText(startTime + "-" + endTime);
            hold.wdyhqItemCategory.setText(bean.getType() + "");
            // Each recognised type string chooses the price text, which of the yuan or discount
            // markers is visible, and the tag text. A condition_price of "0" gets the no-threshold
            // tag; any other value is embedded in the tag as the spend threshold.
            if ("满减".equals(bean.getType())) {
                hold.wdyyItemPrice.setText(bean.getPrice() + "");
                hold.wdYuanCode.setVisibility(View.VISIBLE);
                hold.tv_zhe.setVisibility(View.GONE);
                if ("0".equals(bean.getCondition_price())) {
                    hold.wdyhqItemTag.setText("无门槛");
                } else {
                    hold.wdyhqItemTag.setText("满" + bean.getCondition_price() + "元可用");
                }
            } else if ("折扣".equals(bean.getType())) {
                // The percent string is scaled by ten, so "0.5" shows as "5.0". parseFloat throws
                // on null or non-numeric input.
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
                hold.wdyyItemPrice.setText(bean.getPrice() + "");
                hold.wdyhqItemTag.setText("无门槛券");
                hold.wdYuanCode.setVisibility(View.VISIBLE);
                hold.tv_zhe.setVisibility(View.GONE);
            } else {
                // An unrecognised type is only logged, so the price, tag and markers keep their
                // layout defaults.
                LogUtils.e("错误的优惠券类型~~~");
            }

            CouponDetailInfoAdapter rcCouponDetailInfoAdapter = null;
            final List<CouponJson.DataBean.RulesBean> rules = bean.getRules();
            // Only state "0" enables the upper-panel use click, which is also skipped for the
            // in-store type, and may show the give button. It uses the orange bullet for rules,
            // while the other handled states use the gray one.
            if ("0".equals(bean.getState())) {
                hold.ll_up.setBackgroundResource(R.mipmap.bg_yhq20);
                if (!"到店".equals(bean.getType())) {
                    hold.ll_up.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtils.e("Adapter:点击立即1");
                            // Reports the row's position in datas; the listener is expected to
                            // look up the record itself.
                            couponCallBackListener.WDYHQConCallBackListenerUse(position);
                        }
                    });
                }
                if (rules != null && rules.size() > 0) {
                    rcCouponDetailInfoAdapter = new CouponDetailInfoAdapter(context, rules, R.mipmap.point_orange);
                }
                // The give button is hidden only when get_way equals the value tested here; a null
                // or other get_way shows it.
                if (bean.getGet_way() != null && "赠送领取".equals(bean.getGet_way())) {
                    hold.tv_give.setVisibility(View.GONE);
                } else {
                    hold.tv_give.setVisibility(View.VISIBLE);
                    hold.tv_give.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shares this bean with a fixed image, a link carrying the coupon's
                            // ucid, and a fixed title and description.
                            NewShareUtils.showShareBoard(context, bean, "https://cdn.coupon-app.example/2018-04-28-081709.png", "http://serve.coupon-app.example/admin/wx_open/gifts_coupon?coupon_id=" + bean.getUcid(), "领取优惠券", "亲，有人给你送优惠券啦，赶快领取吧");
                        }
                    });
                }
            } else if ("1".equals(bean.getState())) {
                // States "1", "-1" and "-2" all gray the category text, switch to the normal
                // background and hide the give button, with no use click attached. Any other state
                // leaves the background and give button as inflated and builds no rules adapter.
                hold.tv_give.setVisibility(View.GONE);
                hold.ll_up.setBackgroundResource(R.mipmap.bg_yhq20_normal);
                hold.wdyhqItemCategory.setTextColor(context.getResources().getColor(R.color.gray9));
                if (rules != null && rules.size() > 0) {
                    rcCouponDetailInfoAdapter = new CouponDetailInfoAdapter(context, rules, R.mipmap.point_gray);
                }
            } else if ("-1".equals(bean.getState()) || "-2".equals(bean.getState())) {
                hold.tv_give.setVisibility(View.GONE);
                hold.wdyhqItemCategory.setTextColor(context.getResources().getColor(R.color.gray9));
                hold.ll_up.setBackgroundResource(R.mipmap.bg_yhq20_normal);
                if (rules != null && rules.size() > 0) {
                    rcCouponDetailInfoAdapter = new CouponDetailInfoAdapter(context, rules, R.mipmap.point_gray);
                }
            }
            // The nested list gets an adapter only when rules exist, and is then sized to hold
            // every rule at once, since it sits inside a scrolling row.
            if (rcCouponDetailInfoAdapter != null) {
                hold.rv_coupon_detail_info.setAdapter(rcCouponDetailInfoAdapter);
                setListViewHeight(hold.rv_coupon_detail_info);
            }
            // The empty listener still makes the whole row clickable, so a tap on the row
            // background is consumed here and does nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // The selected flag on view_detail_info is the expand/collapse state, and each binding
            // starts it collapsed.
            hold.view_detail_info.setSelected(false);
            hold.ll_coupon_detail_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With rules, each tap flips the flag and shows or hides the rules list to
                    // match. Without rules, the list stays hidden and a short toast is shown.
                    if (rules != null && rules.size() > 0) {
                        hold.view_detail_info.setSelected(!hold.view_detail_info.isSelected());
                        if (hold.view_detail_info.isSelected()) {
                            hold.rv_coupon_detail_info.setVisibility(View.VISIBLE);
                        } else {
                            hold.rv_coupon_detail_info.setVisibility(View.GONE);
                        }
                    } else {
                        hold.rv_coupon_detail_info.setVisibility(View.GONE);
                        ToastUtil.showShort("暂无详情信息");
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Caches the row's child views. One is created per inflated row and never stored as a tag,
     * because rows are not recycled here.
     */
    class ViewHold {
        private TextView wdyyItemTittle;
        private final TextView wdyhqItemCategory;
        private final TextView wdyhqItemTag;
        private TextView wdyyItemTime;
        private final TextView wdyyItemPrice;
        private final TextView wdYuanCode;
        private final LinearLayout ll_up;
        private final TextView tv_zhe;
        private final ImageView iv_is_new;
        private final ListView rv_coupon_detail_info;
        private final View view_detail_info;
        private final LinearLayout ll_coupon_detail_info;
        private final View tv_give;

        public ViewHold(View item) {
            tv_zhe = item.findViewById(R.id.tv_zhe);
            ll_up = item.findViewById(R.id.ll_up);
            ll_coupon_detail_info = item.findViewById(R.id.ll_coupon_detail_info);
            wdYuanCode = item.findViewById(R.id.tv_yuan_code);
            wdyhqItemCategory = item.findViewById(R.id.wdyhq_item_category);
            wdyyItemPrice = item.findViewById(R.id.wdyhq_item_price);
            wdyyItemTittle = item.findViewById(R.id.wdyhq_item_title);
            wdyyItemTime = item.findViewById(R.id.wdyhq_item_time);

            wdyhqItemTag = item.findViewById(R.id.wdyhq_itemtag);
            view_detail_info = item.findViewById(R.id.view_detail_info);
            iv_is_new = item.findViewById(R.id.iv_is_new);
            rv_coupon_detail_info = item.findViewById(R.id.rv_coupon_detail_info);
            tv_give = item.findViewById(R.id.tv_give);
        }
    }

    /**
     * Height is count × 30dp in pixels plus one divider between each pair of items. For example, 3
     * rules at 90px each with a 2px divider give 270 + 4 = 274. It is only called after a
     * non-empty rules adapter is set. Any exception is printed and swallowed, leaving the previous
     * height in place.
     */
    public void setListViewHeight(ListView listView) {
        try {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return;
            }
            int totalHeight = 0;
            totalHeight += DensityUtil.dp2px(context, 30) * listAdapter.getCount();       //30dp是一个item的高度
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
