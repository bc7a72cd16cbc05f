/*
 * Binds the coupon screen's tab strip, underline indicator and pager to the activity's fields by
 * id, using the same ids as the merchant-category layout, and clears them on unbind. A missing or
 * wrongly typed view fails at bind time, with the field name in the message.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.pageindicator.UnderlinePageIndicatorEx;
import com.viewpagerindicator.TabPageIndicator;

public class StoreUnionCouponActivity_ViewBinding implements Unbinder {
  private StoreUnionCouponActivity target;

  @UiThread
  public StoreUnionCouponActivity_ViewBinding(StoreUnionCouponActivity target) {
    // The search root is the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreUnionCouponActivity_ViewBinding(StoreUnionCouponActivity target, View source) {
    this.target = target;

    target.tpiTab = Utils.findRequiredViewAsType(source, R.id.tpi_tab, "field 'tpiTab'", TabPageIndicator.class);
    target.underlineIndicator = Utils.findRequiredViewAsType(source, R.id.underline_indicator, "field 'underlineIndicator'", UnderlinePageIndicatorEx.class);
    target.shopVpview = Utils.findRequiredViewAsType(source, R.id.shop_vpview, "field 'shopVpview'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreUnionCouponActivity target = this.target;
    // The target is cleared first, so any repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tpiTab = null;
    target.underlineIndicator = null;
    target.shopVpview = null;
  }
}
