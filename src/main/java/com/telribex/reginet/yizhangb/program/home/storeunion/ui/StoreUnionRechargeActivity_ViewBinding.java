/*
 * Binds four views of StoreUnionRechargeActivity from its layout and sends clicks on the recharge
 * text view to the activity's onViewClicked. The one-argument constructor searches the window's
 * decor view. unbind clears every bound field and the click listener, and can run only once per
 * binding.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class StoreUnionRechargeActivity_ViewBinding implements Unbinder {

    private StoreUnionRechargeActivity target;

    /**
     * Kept so unbind can remove the click listener it set on the recharge view.
     */
    private View tvRechargeView;

    @UiThread
    public StoreUnionRechargeActivity_ViewBinding(StoreUnionRechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreUnionRechargeActivity_ViewBinding(final StoreUnionRechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the source tree; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        tvRechargeView = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreUnionRechargeActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecharge = null;
        target.rvCoupon = null;
        target.tvPrice = null;
        target.tvTitle = null;

        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;
    }
}
