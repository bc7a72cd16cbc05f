/*
 * Fills the activity's tab-bar and pager fields with views looked up by id, and sets those fields
 * back to null on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;

public class ServiceOrderActivity_ViewBinding implements Unbinder {
  private ServiceOrderActivity target;

  public ServiceOrderActivity_ViewBinding(ServiceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceOrderActivity_ViewBinding(ServiceOrderActivity target, View source) {
    this.target = target;

    target.wdyyTablayout = Utils.findRequiredViewAsType(source, R.id.wdyy_tablayout, "field 'wdyyTablayout'", TabLayout.class);
    target.wdyyVpview = Utils.findRequiredViewAsType(source, R.id.wdyy_vpview, "field 'wdyyVpview'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ServiceOrderActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wdyyTablayout = null;
    target.wdyyVpview = null;
  }
}
