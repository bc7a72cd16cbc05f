/*
 * Binds the pay history screen's list view and its empty-state layout to fields of the activity,
 * and releases both again on unbind.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class WalletPayHistoryActivity_ViewBinding implements Unbinder {
  private WalletPayHistoryActivity target;

  @UiThread
  public WalletPayHistoryActivity_ViewBinding(WalletPayHistoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletPayHistoryActivity_ViewBinding(WalletPayHistoryActivity target, View source) {
    this.target = target;

    target.payHistoryRv = Utils.findRequiredViewAsType(source, R.id.pay_history_rv, "field 'payHistoryRv'", RecyclerView.class);
    target.llPayHistoryNoData = Utils.findRequiredViewAsType(source, R.id.ll_pay_history_no_data, "field 'llPayHistoryNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPayHistoryActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payHistoryRv = null;
    target.llPayHistoryNoData = null;
  }
}
