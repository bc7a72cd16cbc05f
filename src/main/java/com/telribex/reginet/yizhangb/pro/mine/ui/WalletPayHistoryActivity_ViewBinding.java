/*
 * Wires the activity's RecyclerView and no-data layout into its fields by view id. The views are
 * looked up in the given root view, or by default in the window's decor view. unbind nulls both
 * fields and may run only once; a repeat call throws IllegalStateException.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class WalletPayHistoryActivity_ViewBinding implements Unbinder {
  private WalletPayHistoryActivity target;

  @UiThread
  public WalletPayHistoryActivity_ViewBinding(WalletPayHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletPayHistoryActivity_ViewBinding(WalletPayHistoryActivity target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view is not a RecyclerView; the quoted text
    // names the field in that error message.
    target.payHistoryRv = Utils.findRequiredViewAsType(source, R.id.pay_history_rv, "field 'payHistoryRv'", RecyclerView.class);
    target.llPayHistoryNoData = Utils.findRequiredViewAsType(source, R.id.ll_pay_history_no_data, "field 'llPayHistoryNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPayHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payHistoryRv = null;
    target.llPayHistoryNoData = null;
  }
}
