/*
 * Binds the tab strip and pager of YHQActivity by resource id into its fields, and unbind() clears
 * them; a second unbind() throws.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class YHQActivity_ViewBinding implements Unbinder {
    private YHQActivity target;

    @UiThread
    public YHQActivity_ViewBinding(YHQActivity target) {
        // Searches the window's decor view, so the activity layout must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YHQActivity_ViewBinding(YHQActivity target, View source) {
        this.target = target;

        target.yhqTablayout = Utils.findRequiredViewAsType(source, R.id.yhq_tablayout, "field 'yhqTablayout'", TabLayout.class);
        target.yhqVpview = Utils.findRequiredViewAsType(source, R.id.yhq_vpview, "field 'yhqVpview'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YHQActivity target = this.target;
        // target turns null after the first unbind(), so a repeat call fails here instead of
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yhqTablayout = null;
        target.yhqVpview = null;
    }
}
