/*
 * Finds the price text view in the pay-password activity's window and stores it in the activity's
 * field; unbind releases it and detaches from the activity.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class WalletPayPassActivity_ViewBinding implements Unbinder {
  private WalletPayPassActivity target;

  @UiThread
  public WalletPayPassActivity_ViewBinding(WalletPayPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletPayPassActivity_ViewBinding(WalletPayPassActivity target, View source) {
    this.target = target;

    target.showPrice = Utils.findRequiredViewAsType(source, R.id.showPrice, "field 'showPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPayPassActivity target = this.target;
    // Unbinding twice is rejected with an exception, because the first call nulls the stored
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showPrice = null;
  }
}
