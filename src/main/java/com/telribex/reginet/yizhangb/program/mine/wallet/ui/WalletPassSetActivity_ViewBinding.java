/*
 * ButterKnife binding for WalletPassSetActivity. The constructor resolves the result text,
 * password grid and keyboard by id under a root view, which defaults to the window's decor view,
 * checks each one's type and writes it into the activity's fields. unbind later clears them.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.GridPasswordView;
import com.telribex.reginet.yizhangb.view.XKeyboardView;

public class WalletPassSetActivity_ViewBinding implements Unbinder {
  private WalletPassSetActivity target;

  public WalletPassSetActivity_ViewBinding(WalletPassSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletPassSetActivity_ViewBinding(WalletPassSetActivity target, View source) {
    this.target = target;

    target.showResult = Utils.findRequiredViewAsType(source, R.id.showResult, "field 'showResult'", TextView.class);
    target.gpvPlateNumber = Utils.findRequiredViewAsType(source, R.id.gpvPlateNumber, "field 'gpvPlateNumber'", GridPasswordView.class);
    target.viewKeyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'viewKeyboard'", XKeyboardView.class);
  }

  @Override
  public void unbind() {
    WalletPassSetActivity target = this.target;
    // The stored target is cleared first, so only the first unbind succeeds and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showResult = null;
    target.gpvPlateNumber = null;
    target.viewKeyboard = null;
  }
}
