/*
 * Fills StoreUnionDetailActivity's annotated fields with views found under a root view, and routes
 * clicks on the phone text to onViewClicked; unbind reverses both. The one-argument constructor
 * uses the activity window's decor view as the root. Every lookup is required, so a layout that
 * lacks any of these ids fails in the constructor, with the field named in the message.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class StoreUnionDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which marks this binding as
     * cleared.
     */
    private StoreUnionDetailActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the phone view.
     */
    private View tvPhoneView;

    public StoreUnionDetailActivity_ViewBinding(StoreUnionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreUnionDetailActivity_ViewBinding(final StoreUnionDetailActivity target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The phone view is found untyped first, so that the same View is both cast into the field
        // and given the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        tvPhoneView = view;
        // Ignores further clicks that come before the current one has been handled, so a quick
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
        target.tvLittleTitle = Utils.findRequiredViewAsType(source, R.id.tv_little_title, "field 'tvLittleTitle'", TextView.class);
        target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    }

    @Override
    public void unbind() {
        StoreUnionDetailActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.tvName = null;
        target.tvDesc = null;
        target.tvTime = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.rvCoupon = null;
        target.llCoupon = null;
        target.titleRl = null;
        target.ivIcon1 = null;
        target.tvLittleTitle = null;
        target.ivIcon2 = null;

        // Removes the listener so the phone view no longer refers back to the activity.
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
    }
}
