/*
 * Connects ScanNewPayActivity's annotated fields to views found under a source view and routes
 * taps on the pay button to onViewClicked. The constructor sets up every binding and the click
 * listener, and unbind clears them all. unbind may be called only once.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paying;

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

  /**
   * Keeps the pay button view so unbind can remove its click listener later.
   */
  private View view2131231634;

  public ScanNewPayActivity_ViewBinding(ScanNewPayActivity target) {
    // With only the activity given, the search for views starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScanNewPayActivity_ViewBinding(final ScanNewPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the field when the id is missing or the view has
    // the wrong type.
    target.scanZfbBt = Utils.findRequiredViewAsType(source, R.id.scan_zfb_bt, "field 'scanZfbBt'", RadioButton.class);
    target.scanWxBt = Utils.findRequiredViewAsType(source, R.id.scan_wx_bt, "field 'scanWxBt'", RadioButton.class);
    target.scanWalletBt = Utils.findRequiredViewAsType(source, R.id.scan_wallet_bt, "field 'scanWalletBt'", RadioButton.class);
    target.scanZfRadioG = Utils.findRequiredViewAsType(source, R.id.scan_zf_radioG, "field 'scanZfRadioG'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.scan_pay_zfBt, "field 'scanPayZfBt' and method 'onViewClicked'");
    target.scanPayZfBt = Utils.castView(view, R.id.scan_pay_zfBt, "field 'scanPayZfBt'", TextView.class);
    view2131231634 = view;
    // DebouncingOnClickListener drops taps that come in quick succession, which adds to the button
    // disabling done in onViewClicked.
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
  public void unbind() {
    ScanNewPayActivity target = this.target;
    // Setting target to null makes a second unbind fail instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanZfbBt = null;
    target.scanWxBt = null;
    target.scanWalletBt = null;
    target.scanZfRadioG = null;
    target.scanPayZfBt = null;
    target.tvScanPayServiceName = null;
    target.tvScanPayMoney = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous listener.
    view2131231634.setOnClickListener(null);
    view2131231634 = null;
  }
}
