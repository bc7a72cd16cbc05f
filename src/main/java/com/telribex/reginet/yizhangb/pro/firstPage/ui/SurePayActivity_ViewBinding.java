/*
 * Links SurePayActivity's annotated fields to the views in its layout and sends pay-button clicks
 * to onViewClicked. The one-argument constructor uses the window's decor view as the root for
 * every lookup. Each lookup fails, naming the field, if the id is absent or the view has the wrong
 * type. unbind nulls every bound field and removes the click listener, and it throws if called a
 * second time.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class SurePayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SurePayActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View btSurePayNowView;

  @UiThread
  public SurePayActivity_ViewBinding(SurePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurePayActivity_ViewBinding(final SurePayActivity target, View source) {
    this.target = target;

    View view;
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.rbtnSurePayZfb = Utils.findRequiredViewAsType(source, R.id.rbtn_sure_pay_zfb, "field 'rbtnSurePayZfb'", RadioButton.class);
    target.rbtnSurePayWechat = Utils.findRequiredViewAsType(source, R.id.rbtn_sure_pay_wechat, "field 'rbtnSurePayWechat'", RadioButton.class);
    target.rbtnSurePayWallet = Utils.findRequiredViewAsType(source, R.id.rbtn_sure_pay_wallet, "field 'rbtnSurePayWallet'", RadioButton.class);
    target.rgPayWay = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'rgPayWay'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_sure_pay_now, "field 'btSurePayNow' and method 'onViewClicked'");
    target.btSurePayNow = Utils.castView(view, R.id.bt_sure_pay_now, "field 'btSurePayNow'", Button.class);
    btSurePayNowView = view;
    // DebouncingOnClickListener drops a click that comes right after another, on top of the button
    // being disabled inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SurePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.rbtnSurePayZfb = null;
    target.rbtnSurePayWechat = null;
    target.rbtnSurePayWallet = null;
    target.rgPayWay = null;
    target.btSurePayNow = null;

    btSurePayNowView.setOnClickListener(null);
    btSurePayNowView = null;
  }
}
