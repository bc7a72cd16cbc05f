/*
 * Binds the recharge-history list and the empty view of MineWalletRechargeHistoryActivity by id.
 * Both fields are cleared on unbind, which throws if it is called a second time.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MineWalletRechargeHistoryActivity_ViewBinding implements Unbinder {
  private MineWalletRechargeHistoryActivity target;

  @UiThread
  public MineWalletRechargeHistoryActivity_ViewBinding(MineWalletRechargeHistoryActivity target) {
    // Lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletRechargeHistoryActivity_ViewBinding(MineWalletRechargeHistoryActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, and
    // names the field in the message.
    target.rvChongHistory = Utils.findRequiredViewAsType(source, R.id.rv_chong_history, "field 'rvChongHistory'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineWalletRechargeHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChongHistory = null;
    target.llEmpty = null;
  }
}
