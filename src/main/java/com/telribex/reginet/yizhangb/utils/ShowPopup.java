/*
 * Builds share dialogs that slide up from the bottom, and fills a coupon card from a
 * CouponJson.DataBean. Each showPopup variant creates an FRDialog from a layout and wires its
 * buttons to the given ShareOnClickInterface. A share button runs its callback and then dismisses
 * the dialog, so callers only supply the callbacks. The coupon variant also formats dates, picks
 * the amount and label by coupon type, tints the card by state, and fills an expandable rule list
 * whose height setListViewHeight fixes from the row count. The static fields wx, wxpyq and other
 * are overwritten by each call to the plain share variant, so they hold the views of the last such
 * dialog.
 */
package com.telribex.reginet.yizhangb.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jake.share.frdialog.dialog.FRDialog;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.interfaces.ShareOnClickInterface;
import com.telribex.reginet.yizhangb.program.mine.coupon.entity.CouponJson;
import com.telribex.reginet.yizhangb.program.mine.integral.adapter.CouponDetailInfoAdapter;

import java.util.List;

public class ShowPopup {
    /**
     * Read only by dismiss, which closes it when it is set and showing.
     */
    private static PopupWindow popWnd;
    private static View rootview;
    /**
     * Views of the most recent plain share dialog, replaced on every call.
     */
    private static TextView wx, wxpyq, other;

    /**
     * Delegates with isPyq true, so the wxpyq button is shown and wired.
     */
    public static void showPopup(Context context, ShareOnClickInterface soci) {
        showPopup(context, soci, true);
    }

    /**
     * Views are looked up on the dialog after it is shown. When isPyq is false, wxpyq is hidden
     * with GONE and gets no listener, so WXpyqclick can never fire from this dialog.
     */
    public static void showPopup(Context context, ShareOnClickInterface click, boolean isPyq) {
        //创建弹窗
        FRDialog dialog = new FRDialog.CommonBuilder(context)
                .setContentView(R.layout.base_share_popup)
                .setFullWidth()
                .setFromBottom()
                .show();

        //关于微信分享的点击
        wx = dialog.findViewById(R.id.fenxiang_wx);
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the handler still sees the dialog open.
                click.WXclick();
                dialog.dismiss();
            }
        });
        //关于微信朋友圈分享的点击
        wxpyq = dialog.findViewById(R.id.fengxiang_wxpyq);
        if (isPyq) {
            wxpyq.setVisibility(View.VISIBLE);
            wxpyq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.WXpyqclick();
                    dialog.dismiss();
                }
            });
        } else {
            wxpyq.setVisibility(View.GONE);
        }
        //关于取消窗体
        other = dialog.findViewById(R.id.fengxiang_other);
        // The cancel view only closes the dialog and calls no callback.
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    //    分享优惠券弹窗
    public static void showPopup(Context context, CouponJson.DataBean couponItem, final ShareOnClickInterface click) {
        //创建弹窗
        FRDialog dialog = new FRDialog.CommonBuilder(context)
                .setContentView(R.layout.shared_pop_coupon)
                .setFullWidth()
                .setFromBottom()
                .show();

        //点击分享微信
        dialog.findViewById(R.id.iv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.WXclick();
                dialog.dismiss();
            }
        });

        //点击分享到朋友圈
        dialog.findViewById(R.id.iv_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.WXpyqclick();
                dialog.dismiss();
            }
        });
        // Close only dismisses; unlike the two share icons it calls nothing on click.
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        // Every view of the coupon card is found on the shown dialog, so all of them share its
        // lifetime.
        TextView tvZhe = dialog.findViewById(R.id.tv_zhe);
        LinearLayout llUp = dialog.findViewById(R.id.ll_up);
        LinearLayout llCouponDetailInfo = dialog.findViewById(R.id.ll_coupon_detail_info);
        TextView tvYuan = dialog.findViewById(R.id.tv_yuan_code);
        TextView tvCondition = dialog.findViewById(R.id.wdyhq_item_category);
        TextView tvAmount = dialog.findViewById(R.id.wdyhq_item_price);
        TextView tvDontype = dialog.findViewById(R.id.wdyhq_item_title);
        TextView tvData = dialog.findViewById(R.id.wdyhq_item_time);//时间
        TextView tvTitle = dialog.findViewById(R.id.wdyhq_itemtag);
        View view_detail_info = dialog.findViewById(R.id.view_detail_info);
        ImageView ivIsNew = dialog.findViewById(R.id.iv_is_new);
        ListView rv_coupon_detail_info = dialog.findViewById(R.id.rv_coupon_detail_info);
        TextView tvGive = dialog.findViewById(R.id.tv_give);
        // The give button is always hidden on this share card.
        tvGive.setVisibility(View.GONE);
        //是否为新券
        String is_new = couponItem.getIs_new();
        // Only the exact string "1" shows the new badge; null, empty or any other value hides it.
        if (!TextUtils.isEmpty(is_new) && "1".equals(is_new)) {
            ivIsNew.setVisibility(View.VISIBLE);
        } else {
            ivIsNew.setVisibility(View.GONE);
        }
        tvDontype.setText(couponItem.getTitle());

        // Keeps the part before the first space and turns each hyphen into a dot, so "x-y-z hh:mm"
        // becomes "x.y.z". A value with no hyphen stays as it is, and a null creat_time leaves the
        // text empty.
        String strTimeBegin = "";
        if (couponItem.getCreat_time() != null) {
            String[] split1 = couponItem.getCreat_time().split(" ");

            if (split1 != null && split1.length > 0) {

                strTimeBegin = split1[0];
                String[] split = strTimeBegin.split("-");
                if (split.length > 0) {
                    strTimeBegin = "";
                    for (int i = 0; i < split.length; i++) {
                        strTimeBegin += split[i];
                        if (i != split.length - 1) {
                            strTimeBegin += ".";
                        }
                    }
                }
            }
        }


        // Same formatting for the expiry, giving "x.y.z" from "x-y-z hh:mm".
        String strTimeEnd = "";
        if (couponItem.getExpire_date() != null) {
            String[] split1 = couponItem.getExpire_date().split(" ");
            if (split1 != null && split1.length > 0) {
                strTimeEnd = split1[0];
                String[] split = strTimeEnd.split("-");
                if (split.length > 0) {
                    strTimeEnd = "";
                    for (int i = 0; i < split.length; i++) {
                        strTimeEnd += split[i];
                        if (i != split.length - 1) {
                            strTimeEnd += ".";
                        }
                    }
                }
            }
        }


        // Both parts are joined with a hyphen, so a missing start shows as "-x.y.z".
        tvData.setText(strTimeBegin + "-" + strTimeEnd);
        // Concatenating with "" shows the word null when the type is missing.
        tvCondition.setText(couponItem.getType() + "");


        // Three branches show the price with the currency mark; the discount branch shows a scaled
        // percent with the discount mark instead.
        if ("满减".equals(couponItem.getType())) {//抵扣券

            tvAmount.setText(couponItem.getPrice() + "");
            tvYuan.setVisibility(View.VISIBLE);
            tvZhe.setVisibility(View.GONE);
            // A condition price of exactly "0" shows the no-threshold label; any other value such
            // as "100" is embedded in the minimum-spend label.
            if ("0".equals(couponItem.getCondition_price())) {
                tvTitle.setText("无门槛");
            } else {
                tvTitle.setText("满" + couponItem.getCondition_price() + "元可用");
            }
        } else if ("折扣".equals(couponItem.getType())) {//折扣券
            // The percent is scaled by ten, so "0.85" displays as 8.5. A null or non-numeric
            // percent makes parseFloat throw out of showPopup after the dialog is already on
            // screen.
            tvAmount.setText(Float.parseFloat(couponItem.getPercent()) * 10 + "");
            tvTitle.setText("折扣券");
            tvYuan.setVisibility(View.GONE);
            tvZhe.setVisibility(View.VISIBLE);
        } else if ("到店".equals(couponItem.getType())) {
            tvAmount.setText(couponItem.getPrice() + "");
            tvTitle.setText("到店使用");
            tvYuan.setVisibility(View.VISIBLE);
            tvZhe.setVisibility(View.GONE);
        } else if ("无门槛".equals(couponItem.getType())) {
            tvAmount.setText(couponItem.getPrice() + "");
            tvTitle.setText("无门槛券");
            tvYuan.setVisibility(View.VISIBLE);
            tvZhe.setVisibility(View.GONE);
        } else {
            // An unknown type is only logged, and the amount, title and unit marks keep whatever
            // the layout defines.
            LogUtils.e("错误的优惠券类型~~~");
        }


        List<CouponJson.DataBean.RulesBean> rules = couponItem.getRules();
        CouponDetailInfoAdapter couponDetailInfoAdapter = null;

        // State selects the card background and the bullet icon for the rules: "0" uses orange,
        // while "1" and "-1" use gray and also gray out the type text. Any other state keeps the
        // layout background and creates no adapter. An adapter is built only for a non-empty rule
        // list.
        if ("0".equals(couponItem.getState())) {//可用

            llUp.setBackgroundResource(R.mipmap.bg_yhq20);
            if (rules != null && rules.size() > 0) {
                couponDetailInfoAdapter = new CouponDetailInfoAdapter(context, rules, R.mipmap.point_orange);
            }
        } else if ("1".equals(couponItem.getState())) {//已使用
            llUp.setBackgroundResource(R.mipmap.bg_yhq20_normal);
            tvCondition.setTextColor(context.getResources().getColor(R.color.gray9));
            if (rules != null && rules.size() > 0) {
                couponDetailInfoAdapter = new CouponDetailInfoAdapter(context, rules, R.mipmap.point_gray);
            }
        } else if ("-1".equals(couponItem.getState())) {//已过期
            tvCondition.setTextColor(context.getResources().getColor(R.color.gray9));
            llUp.setBackgroundResource(R.mipmap.bg_yhq20_normal);
            if (rules != null && rules.size() > 0) {
                couponDetailInfoAdapter = new CouponDetailInfoAdapter(context, rules, R.mipmap.point_gray);
            }
        }
        // The list height is fixed only when an adapter was set, because setListViewHeight returns
        // early without one.
        if (couponDetailInfoAdapter != null) {
            rv_coupon_detail_info.setAdapter(couponDetailInfoAdapter);

            setListViewHeight(rv_coupon_detail_info);

        }


        // The selected flag of view_detail_info tracks whether the rule list is expanded; each tap
        // flips it and shows or hides the list to match.
        view_detail_info.setSelected(false);//默认收起

        llCouponDetailInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rules a tap never expands anything; it keeps the list hidden and shows a
                // toast instead.
                if (rules != null && rules.size() > 0) {
                    view_detail_info.setSelected(!view_detail_info.isSelected());
                    if (view_detail_info.isSelected()) {
                        rv_coupon_detail_info.setVisibility(View.VISIBLE);
                    } else {
                        rv_coupon_detail_info.setVisibility(View.GONE);
                    }
                } else {
                    rv_coupon_detail_info.setVisibility(View.GONE);
                    ToastUtil.showShort("暂无详情信息");
                }

            }
        });


    }


    /**
     * Assumes every row is exactly 30dp tall and sets height to rows times 30dp plus a divider
     * between each pair of rows. For example, 3 rows at a density where 30dp is 60px, with 1px
     * dividers, gives 180 + 2 = 182px. With no adapter the height is left unchanged, and any
     * exception is printed and the layout is not changed.
     */
    public static void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        try {
            ListAdapter listAdapter = listView.getAdapter();

            if (listAdapter == null) {
                return;
            }
            int totalHeight = 0;

            totalHeight = DensityUtil.dp2px(MyApp.getInstance(), 30.0F) * listAdapter.getCount();

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            LogUtils.e("height:" + totalHeight);
            listView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度

    }


    /**
     * Does nothing unless popWnd is set and currently showing, so repeated calls have no effect.
     */
    public static void dismiss() {
        if (popWnd != null) {
            if (popWnd.isShowing()) {
                popWnd.dismiss();
            }
        }
    }
}
