/*
 * Connects PayWayActivity's four payment radio buttons and their radio group to the views with
 * matching ids, and clears those fields on unbind. The one-argument constructor looks the views up
 * in the activity's window decor view, and unbind may run only once.
 */
package com.telribex.reginet.yizhangb.mainUi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class PayWayActivity_ViewBinding implements Unbinder {
  private PayWayActivity target;

  @UiThread
  public PayWayActivity_ViewBinding(PayWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWayActivity_ViewBinding(PayWayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type; the quoted
    // field name appears in that error message.
    target.zfbBt = Utils.findRequiredViewAsType(source, R.id.zfb_bt, "field 'zfbBt'", RadioButton.class);
    target.wxBt = Utils.findRequiredViewAsType(source, R.id.wx_bt, "field 'wxBt'", RadioButton.class);
    target.walletBt = Utils.findRequiredViewAsType(source, R.id.wallet_bt, "field 'walletBt'", RadioButton.class);
    target.unionBt = Utils.findRequiredViewAsType(source, R.id.union_bt, "field 'unionBt'", RadioButton.class);
    target.zfRadioG = Utils.findRequiredViewAsType(source, R.id.zf_radioG, "field 'zfRadioG'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zfbBt = null;
    target.wxBt = null;
    target.walletBt = null;
    target.unionBt = null;
    target.zfRadioG = null;
  }
}
