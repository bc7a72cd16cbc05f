/*
 * Looks up the tab strip, underline indicator and pager in the activity's layout and stores them
 * in its fields. unbind clears those fields and can run only once. No click listeners are attached
 * here.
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

public class StoreUnionActivity_ViewBinding implements Unbinder {
  private StoreUnionActivity target;

  @UiThread
  public StoreUnionActivity_ViewBinding(StoreUnionActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreUnionActivity_ViewBinding(StoreUnionActivity target, View source) {
    this.target = target;

    target.tpiTab = Utils.findRequiredViewAsType(source, R.id.tpi_tab, "field 'tpiTab'", TabPageIndicator.class);
    target.underlineIndicator = Utils.findRequiredViewAsType(source, R.id.underline_indicator, "field 'underlineIndicator'", UnderlinePageIndicatorEx.class);
    target.shopVpview = Utils.findRequiredViewAsType(source, R.id.shop_vpview, "field 'shopVpview'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreUnionActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tpiTab = null;
    target.underlineIndicator = null;
    target.shopVpview = null;
  }
}
