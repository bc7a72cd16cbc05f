/*
 * Fills BaseTabActivity's tab strip, underline indicator and pager fields by looking up their ids
 * under a root view, and unbind sets them back to null. The one-argument constructor uses the
 * window's decor view as that root. ButterKnife's findRequiredViewAsType throws if an id is
 * missing or the view has the wrong type.
 */
package com.telribex.reginet.yizhangb.program.base.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.pageindicator.UnderlinePageIndicatorEx;
import com.viewpagerindicator.TabPageIndicator;

public class BaseTabActivity_ViewBinding implements Unbinder {
    private BaseTabActivity target;

    public BaseTabActivity_ViewBinding(BaseTabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
        this.target = target;

        target.tpiTab = Utils.findRequiredViewAsType(source, R.id.tpi_tab, "field 'tpiTab'", TabPageIndicator.class);
        target.underlineIndicator = Utils.findRequiredViewAsType(source, R.id.underline_indicator, "field 'underlineIndicator'", UnderlinePageIndicatorEx.class);
        target.shopVpview = Utils.findRequiredViewAsType(source, R.id.shop_vpview, "field 'shopVpview'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BaseTabActivity target = this.target;
        // A second unbind call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tpiTab = null;
        target.underlineIndicator = null;
        target.shopVpview = null;
    }
}
