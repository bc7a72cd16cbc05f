/*
 * Assigns XXDJActivity's tab layout and view pager fields by id with ButterKnife's Utils helper,
 * which throws when a view is missing or has another type; unbind clears both fields.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;

public class XXDJActivity_ViewBinding implements Unbinder {
    private XXDJActivity target;

    public XXDJActivity_ViewBinding(XXDJActivity target) {
        // With no view given, looks the views up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public XXDJActivity_ViewBinding(XXDJActivity target, View source) {
        this.target = target;

        target.xxdjTablayout = Utils.findRequiredViewAsType(source, R.id.xxdj_tablayout, "field 'xxdjTablayout'", TabLayout.class);
        target.xxdjVpview = Utils.findRequiredViewAsType(source, R.id.xxdj_vpview, "field 'xxdjVpview'", ViewPager.class);
    }

    @Override
    public void unbind() {
        XXDJActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xxdjTablayout = null;
        target.xxdjVpview = null;
    }
}
