/*
 * Binds the coupon detail screen's views from a root view into the activity's fields and routes
 * clicks on the submit view to the activity's no-argument onViewClicked. unbind clears all twenty
 * fields and the submit listener. It also nulls the target reference, so a second unbind call
 * throws.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

/**
 * Viewbinding
 */

public class IntegralCouponActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; null once unbind has run.
     */
    private IntegralCouponActivity target;

    public IntegralCouponActivity_ViewBinding(IntegralCouponActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public IntegralCouponActivity_ViewBinding(final IntegralCouponActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message; one missing view stops all the binding after it.
        target.tvYuanCode = Utils.findRequiredViewAsType(source, R.id.tv_yuan_code, "field 'tvYuanCode'", TextView.class);
        target.wdyhqItemPrice = Utils.findRequiredViewAsType(source, R.id.wdyhq_item_price, "field 'wdyhqItemPrice'", TextView.class);
        target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
        target.wdyhqItemtag = Utils.findRequiredViewAsType(source, R.id.wdyhq_itemtag, "field 'wdyhqItemtag'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.wdyhqItemCategory = Utils.findRequiredViewAsType(source, R.id.wdyhq_item_category, "field 'wdyhqItemCategory'", TextView.class);
        target.wdyhqItemTitle = Utils.findRequiredViewAsType(source, R.id.wdyhq_item_title, "field 'wdyhqItemTitle'", TextView.class);
        target.wdyhqItemTime = Utils.findRequiredViewAsType(source, R.id.wdyhq_item_time, "field 'wdyhqItemTime'", TextView.class);
        target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
        target.viewDetailInfo = Utils.findRequiredViewAsType(source, R.id.view_detail_info, "field 'viewDetailInfo'", TextView.class);
        target.rvCouponDetailInfo = Utils.findRequiredViewAsType(source, R.id.rv_coupon_detail_info, "field 'rvCouponDetailInfo'", ListView.class);
        target.llCouponDetailInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_detail_info, "field 'llCouponDetailInfo'", LinearLayout.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.ivIsNew = Utils.findRequiredViewAsType(source, R.id.iv_is_new, "field 'ivIsNew'", ImageView.class);
        target.tvGoodsDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_title, "field 'tvGoodsDetailTitle'", TextView.class);
        target.tvGoodsDetailIntegral = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_integral, "field 'tvGoodsDetailIntegral'", TextView.class);
        target.tvGoodDetailDiscount = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_discount, "field 'tvGoodDetailDiscount'", TextView.class);
        target.tvDetailRule = Utils.findRequiredViewAsType(source, R.id.tv_detail_rule, "field 'tvDetailRule'", TextView.class);
        View view;
        // The submit view is fetched once and used for both its field and its listener, then kept
        // in tvSubmitView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // Rapid repeat taps are dropped by the debouncing listener, which limits duplicate redeem
        // requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument form, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
        // initWebView in the activity uses this field, so binding has to finish before that method
        // runs.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        IntegralCouponActivity target = this.target;
        // Rejects a second unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYuanCode = null;
        target.wdyhqItemPrice = null;
        target.tvZhe = null;
        target.wdyhqItemtag = null;
        target.llPrice = null;
        target.wdyhqItemCategory = null;
        target.wdyhqItemTitle = null;
        target.wdyhqItemTime = null;
        target.llUp = null;
        target.viewDetailInfo = null;
        target.rvCouponDetailInfo = null;
        target.llCouponDetailInfo = null;
        target.llCoupon = null;
        target.ivIsNew = null;
        target.tvGoodsDetailTitle = null;
        target.tvGoodsDetailIntegral = null;
        target.tvGoodDetailDiscount = null;
        target.tvDetailRule = null;
        target.tvSubmit = null;
        target.webView = null;

        // Detaching the listener removes the view's reference to it, and through it to the
        // activity.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }

    /**
     * The only view kept, since it is the only one given a listener.
     */
    private View tvSubmitView;
}
