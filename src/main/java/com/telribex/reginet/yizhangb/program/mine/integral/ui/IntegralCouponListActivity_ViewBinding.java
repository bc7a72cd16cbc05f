/*
 * Binds the three layout views that IntegralCouponListActivity declares with BindView, looking
 * each one up by id under a root view. unbind releases them and can be called only once.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class IntegralCouponListActivity_ViewBinding implements Unbinder {
  private IntegralCouponListActivity target;

  public IntegralCouponListActivity_ViewBinding(IntegralCouponListActivity target) {
    // With no root view given, lookups run from the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralCouponListActivity_ViewBinding(IntegralCouponListActivity target, View source) {
    this.target = target;

    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntegralCouponListActivity target = this.target;
    // target is cleared first, so a second unbind call fails here and never reaches the field
    // assignments.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShop = null;
    target.tvEmpty = null;
    target.llEmpty = null;
  }
}
