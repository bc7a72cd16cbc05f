/*
 * Binds RefundListActivity's RecyclerView and no-data layout from the decor view or a given root.
 * unbind sets both fields to null; calling it twice throws IllegalStateException because target is
 * already cleared.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class RefundListActivity_ViewBinding implements Unbinder {
  private RefundListActivity target;

  @UiThread
  public RefundListActivity_ViewBinding(RefundListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundListActivity_ViewBinding(RefundListActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or the view is not a
    // RecyclerView.
    target.rvRefundList = Utils.findRequiredViewAsType(source, R.id.rv_refund_list, "field 'rvRefundList'", RecyclerView.class);
    target.llRefundNoData = Utils.findRequiredViewAsType(source, R.id.ll_refund_no_data, "field 'llRefundNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRefundList = null;
    target.llRefundNoData = null;
  }
}
