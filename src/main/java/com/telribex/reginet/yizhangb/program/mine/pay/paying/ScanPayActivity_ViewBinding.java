/*
 * Connects ScanPayActivity's annotated fields to views in its layout and sends taps on the pay
 * button to onViewClicked. unbind undoes each of these steps.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paying;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ScanPayActivity_ViewBinding implements Unbinder {
  private ScanPayActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's own field has been
   * cleared.
   */
  private View scanPayZfBtView;

  public ScanPayActivity_ViewBinding(ScanPayActivity target) {
    // For an activity, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ScanPayActivity_ViewBinding(final ScanPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the quoted field
    // in the message, so a layout mismatch fails at bind time.
    target.etScanPayMoney = Utils.findRequiredViewAsType(source, R.id.et_scan_pay_money, "field 'etScanPayMoney'", EditText.class);
    target.scanZfbBt = Utils.findRequiredViewAsType(source, R.id.scan_zfb_bt, "field 'scanZfbBt'", RadioButton.class);
    target.scanWxBt = Utils.findRequiredViewAsType(source, R.id.scan_wx_bt, "field 'scanWxBt'", RadioButton.class);
    target.scanWalletBt = Utils.findRequiredViewAsType(source, R.id.scan_wallet_bt, "field 'scanWalletBt'", RadioButton.class);
    target.scanZfRadioG = Utils.findRequiredViewAsType(source, R.id.scan_zf_radioG, "field 'scanZfRadioG'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.scan_pay_zfBt, "field 'scanPayZfBt' and method 'onViewClicked'");
    target.scanPayZfBt = Utils.castView(view, R.id.scan_pay_zfBt, "field 'scanPayZfBt'", TextView.class);
    scanPayZfBtView = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanPayActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etScanPayMoney = null;
    target.scanZfbBt = null;
    target.scanWxBt = null;
    target.scanWalletBt = null;
    target.scanZfRadioG = null;
    target.scanPayZfBt = null;

    // Removing the listener means the pay view no longer holds the activity through it.
    scanPayZfBtView.setOnClickListener(null);
    scanPayZfBtView = null;
  }
}
