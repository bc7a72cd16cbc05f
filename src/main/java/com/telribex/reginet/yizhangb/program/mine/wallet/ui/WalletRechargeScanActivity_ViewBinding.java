/*
 * Finds the title text, card list and rule text in the recharge-card activity's window and assigns
 * them to its fields; unbind nulls them and detaches from the activity.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class WalletRechargeScanActivity_ViewBinding implements Unbinder {
  private WalletRechargeScanActivity target;

  @UiThread
  public WalletRechargeScanActivity_ViewBinding(WalletRechargeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRechargeScanActivity_ViewBinding(WalletRechargeScanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view tree lacks the id, so the activity's layout must contain all
    // three views, the title bar's text included.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
    target.tvDetailRule = Utils.findRequiredViewAsType(source, R.id.tv_detail_rule, "field 'tvDetailRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRechargeScanActivity target = this.target;
    // A repeated unbind throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTitle = null;
    target.rvCard = null;
    target.tvDetailRule = null;
  }
}
