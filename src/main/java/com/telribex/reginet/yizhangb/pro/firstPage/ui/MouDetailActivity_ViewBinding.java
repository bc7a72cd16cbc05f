/*
 * Binds MouDetailActivity's tab layout and view pager from an inflated layout and clears both
 * fields again in unbind(). Both views are only stored in fields; neither gets a click listener.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MouDetailActivity_ViewBinding implements Unbinder {
    private MouDetailActivity target;

    @UiThread
    public MouDetailActivity_ViewBinding(MouDetailActivity target) {
        // Looks views up under the window's decor view, so the activity's content view must be set
        // before construction.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MouDetailActivity_ViewBinding(MouDetailActivity target, View source) {
        this.target = target;

        // The lookup throws if either id is missing from the layout or has a different widget
        // class.
        target.wdyyDetailTablayout = Utils.findRequiredViewAsType(source, R.id.wdyy_detail_tablayout, "field 'wdyyDetailTablayout'", TabLayout.class);
        target.wdyyDetailVpview = Utils.findRequiredViewAsType(source, R.id.wdyy_detail_vpview, "field 'wdyyDetailVpview'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MouDetailActivity target = this.target;
        // unbind() may run only once; the nulled target makes a second call throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.wdyyDetailTablayout = null;
        target.wdyyDetailVpview = null;
    }
}
