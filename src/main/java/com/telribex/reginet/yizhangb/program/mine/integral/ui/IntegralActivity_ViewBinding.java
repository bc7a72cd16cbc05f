/*
 * Looks up the integral screen's views under a given root, stores them in the activity's fields,
 * and attaches debounced click listeners that all call the activity's onViewClicked with the
 * clicked view. The constructor does every lookup and all the wiring in one pass. unbind reverses
 * that work: it clears the activity's fields and detaches the six listeners whose views this
 * object keeps in its own private fields. The target reference is shared state, and unbind sets it
 * to null so a second call fails instead of running again.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

/**
 * Viewbinding
 */

public class IntegralActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are written; it is null after unbind, which is how a repeated unbind
     * is detected.
     */
    private IntegralActivity target;

    public IntegralActivity_ViewBinding(IntegralActivity target) {
        // Uses the window's decor view as the search root, so every id below must be somewhere in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not an ImageView; the quoted text names the
        // field in that error.
        target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserVip = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserVip'", TextView.class);
        target.tvIntegralTotal = Utils.findRequiredViewAsType(source, R.id.tv_integral_total, "field 'tvIntegralTotal'", TextView.class);
        View view;
        // This view is both a field and a click target, so it is fetched once and cast for the
        // field. It is then kept in tvIntegralRecordView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_integral_record, "field 'tvIntegralRecord' and method 'onViewClicked'");
        target.tvIntegralRecord = Utils.castView(view, R.id.tv_integral_record, "field 'tvIntegralRecord'", TextView.class);
        tvIntegralRecordView = view;
        // The debouncing listener ignores further clicks until its reset has been posted back to
        // the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click target shares this one method and passes the tapped view, so
                // onViewClicked has to branch on that view to know which one was tapped.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_today, "field 'tvSignToday' and method 'onViewClicked'");
        target.tvSignToday = Utils.castView(view, R.id.tv_sign_today, "field 'tvSignToday'", TextView.class);
        tvSignTodayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvIntegralExchange = Utils.findRequiredViewAsType(source, R.id.rv_integral_exchange, "field 'rvIntegralExchange'", RecyclerView.class);
        target.llIntegralExchange = Utils.findRequiredViewAsType(source, R.id.ll_integral_exchange, "field 'llIntegralExchange'", LinearLayout.class);
        target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);
        target.llIntegralMiddle = Utils.findRequiredViewAsType(source, R.id.ll_integral_middle, "field 'llIntegralMiddle'", LinearLayout.class);
        target.tvDaySignGift = Utils.findRequiredViewAsType(source, R.id.tv_day_sign_gift, "field 'tvDaySignGift'", TextView.class);
        // From here the ids are click-only: no activity field is set, and the view is kept only
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_sign_rule, "method 'onViewClicked'");
        tvSignRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_integral_prize, "method 'onViewClicked'");
        llIntegralPrizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_integral_coupon, "method 'onViewClicked'");
        llIntegralCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_integral_goods, "method 'onViewClicked'");
        llIntegralGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IntegralActivity target = this.target;
        // A second call stops here instead of detaching listeners from views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the object counts as unbound even if a later line throws.
        this.target = null;

        target.ivUserHeader = null;
        target.tvUserName = null;
        target.tvUserVip = null;
        target.tvIntegralTotal = null;
        target.tvIntegralRecord = null;
        target.tvSignToday = null;
        target.rvIntegralExchange = null;
        target.llIntegralExchange = null;
        target.rvSign = null;
        target.llIntegralMiddle = null;
        target.tvDaySignGift = null;

        // Removing each listener drops the view's hold on the anonymous listener, which references
        // the activity.
        tvIntegralRecordView.setOnClickListener(null);
        tvIntegralRecordView = null;
        tvSignTodayView.setOnClickListener(null);
        tvSignTodayView = null;
        tvSignRuleView.setOnClickListener(null);
        tvSignRuleView = null;
        llIntegralPrizeView.setOnClickListener(null);
        llIntegralPrizeView = null;
        llIntegralCouponView.setOnClickListener(null);
        llIntegralCouponView = null;
        llIntegralGoodsView.setOnClickListener(null);
        llIntegralGoodsView = null;
    }

    /**
     * Views kept only so unbind can detach their click listeners; set in the constructor and null
     * after unbind.
     */
    private View tvIntegralRecordView;
    private View tvSignTodayView;
    private View tvSignRuleView;
    private View llIntegralPrizeView;
    private View llIntegralCouponView;
    private View llIntegralGoodsView;
}
