/*
 * Connects ScanNewPayActivity's annotated view fields to the views found by id, and routes clicks
 * on the pay button to onViewClicked. The constructor fills each field from the given source view.
 * unbind clears the fields and removes the click listener, and it may run only once.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ScanNewPayActivity_ViewBinding implements Unbinder {
  private ScanNewPayActivity target;

  private View view2131755623;

  @UiThread
  public ScanNewPayActivity_ViewBinding(ScanNewPayActivity target) {
    // Uses the window's decor view as the search root, so each id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanNewPayActivity_ViewBinding(final ScanNewPayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, instead of leaving the field null.
    target.scanZfbBt = Utils.findRequiredViewAsType(source, R.id.scan_zfb_bt, "field 'scanZfbBt'", RadioButton.class);
    target.scanWxBt = Utils.findRequiredViewAsType(source, R.id.scan_wx_bt, "field 'scanWxBt'", RadioButton.class);
    target.scanWalletBt = Utils.findRequiredViewAsType(source, R.id.scan_wallet_bt, "field 'scanWalletBt'", RadioButton.class);
    target.scanZfRadioG = Utils.findRequiredViewAsType(source, R.id.scan_zf_radioG, "field 'scanZfRadioG'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.scan_pay_zfBt, "field 'scanPayZfBt' and method 'onViewClicked'");
    target.scanPayZfBt = Utils.castView(view, R.id.scan_pay_zfBt, "field 'scanPayZfBt'", TextView.class);
    // Kept so that unbind can remove the listener from this same view.
    view2131755623 = view;
    // DebouncingOnClickListener drops clicks that follow another click too closely, adding to the
    // disable-on-click guard in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvScanPayServiceName = Utils.findRequiredViewAsType(source, R.id.tv_scan_pay_service_name, "field 'tvScanPayServiceName'", TextView.class);
    target.tvScanPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_scan_pay_money, "field 'tvScanPayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanNewPayActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanZfbBt = null;
    target.scanWxBt = null;
    target.scanWalletBt = null;
    target.scanZfRadioG = null;
    target.scanPayZfBt = null;
    target.tvScanPayServiceName = null;
    target.tvScanPayMoney = null;

    view2131755623.setOnClickListener(null);
    view2131755623 = null;
  }
}
