/*
 * Binder for BaseServiceListActivity that assigns rvCoupon, tvEmpty and llEmpty from the given
 * view tree by id and type, and sets them back to null in unbind. The one-argument constructor
 * searches the window's decor view.
 */
package com.telribex.reginet.yizhangb.program.base.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class BaseServiceListActivity_ViewBinding implements Unbinder {
  private BaseServiceListActivity target;

  public BaseServiceListActivity_ViewBinding(BaseServiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseServiceListActivity_ViewBinding(BaseServiceListActivity target, View source) {
    this.target = target;

    // The list is looked up under rv_coupon, so a layout used with this activity must provide that
    // id as a RecyclerView.
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseServiceListActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
    target.tvEmpty = null;
    target.llEmpty = null;
  }
}
