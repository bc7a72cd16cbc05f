/*
 * Binds the goods grid, empty text and empty layout to their view ids, and clears all three fields
 * when unbound.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class CouponShopListActivity_ViewBinding implements Unbinder {
  private CouponShopListActivity target;

  public CouponShopListActivity_ViewBinding(CouponShopListActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CouponShopListActivity_ViewBinding(CouponShopListActivity target, View source) {
    this.target = target;

    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponShopListActivity target = this.target;
    // Guards against a second unbind; after the first call target is null, so a repeat call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
    target.tvEmpty = null;
    target.llEmpty = null;
  }
}
