/*
 * Binds ServiceListActivity's pager, tab indicator and underline indicator fields to their views,
 * and unbind clears them again; no click listeners are set.
 */
package com.telribex.reginet.yizhangb.program.home.service.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.pageindicator.UnderlinePageIndicatorEx;
import com.viewpagerindicator.TabPageIndicator;

public class ServiceListActivity_ViewBinding implements Unbinder {
  private ServiceListActivity target;

  @UiThread
  public ServiceListActivity_ViewBinding(ServiceListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceListActivity_ViewBinding(ServiceListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type.
    target.mVpCarClean = Utils.findRequiredViewAsType(source, R.id.vp_car_clean, "field 'mVpCarClean'", ViewPager.class);
    target.tpiTab = Utils.findRequiredViewAsType(source, R.id.tpi_tab, "field 'tpiTab'", TabPageIndicator.class);
    target.underlineIndicator = Utils.findRequiredViewAsType(source, R.id.underline_indicator, "field 'underlineIndicator'", UnderlinePageIndicatorEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpCarClean = null;
    target.tpiTab = null;
    target.underlineIndicator = null;
  }
}
