/*
 * Binds the activity's tab layout and pager to their view ids, and clears both fields when
 * unbound.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target) {
    // The one-argument form binds against the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.yhqTablayout = Utils.findRequiredViewAsType(source, R.id.yhq_tablayout, "field 'yhqTablayout'", TabLayout.class);
    target.yhqVpview = Utils.findRequiredViewAsType(source, R.id.yhq_vpview, "field 'yhqVpview'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // unbind can run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yhqTablayout = null;
    target.yhqVpview = null;
  }
}
