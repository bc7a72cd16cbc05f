/*
 * Binds GivingCouponsActivity's coupon list and tips text by id under the given root, and throws,
 * naming the field, if either is missing. It sends debounced clicks on the confirm button to
 * onViewClicked. unbind clears both fields and that listener, and throws if it is called a second
 * time.
 */
package com.telribex.reginet.yizhangb.program.home.scan.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class GivingCouponsActivity_ViewBinding implements Unbinder {
    private GivingCouponsActivity target;

    /**
     * The confirm button has no field in the activity, so it is kept here only so unbind can
     * remove its listener.
     */
    private View viewSource;

    @UiThread
    public GivingCouponsActivity_ViewBinding(GivingCouponsActivity target) {
        // Uses the window's decor view as the root, so it must run after the layout is set or the
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GivingCouponsActivity_ViewBinding(final GivingCouponsActivity target, View source) {
        this.target = target;

        View view;
        target.rvGivingCounpos = Utils.findRequiredViewAsType(source, R.id.rv_giving_counpos, "field 'rvGivingCounpos'", RecyclerView.class);
        target.tvTipsGivingCoupons = Utils.findRequiredViewAsType(source, R.id.tv_tips_giving_coupons, "field 'tvTipsGivingCoupons'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivbt_giving_sure, "method 'onViewClicked'");
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GivingCouponsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGivingCounpos = null;
        target.tvTipsGivingCoupons = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
