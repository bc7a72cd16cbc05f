/*
 * Wires StoreRechargeSuccessActivity to its layout. It looks up the text view and both buttons,
 * stores them in the activity's fields, and sends both buttons' clicks to onViewClicked. It keeps
 * its own references to the two buttons, so unbind can still detach their listeners after the
 * activity's fields are cleared.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class StoreRechargeSuccessActivity_ViewBinding implements Unbinder {
  private StoreRechargeSuccessActivity target;

  private View viewSuccessBackWallet;
  private View viewSuccessBackCoupon;

  @UiThread
  public StoreRechargeSuccessActivity_ViewBinding(StoreRechargeSuccessActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreRechargeSuccessActivity_ViewBinding(final StoreRechargeSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvChongSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_chong_success_money, "field 'tvChongSuccessMoney'", TextView.class);
    // If the id is missing from the layout, this description string goes into the thrown
    // exception's message.
    view = Utils.findRequiredView(source, R.id.success_back_wallet, "field 'successBackWallet' and method 'onViewClicked'");
    target.successBackWallet = Utils.castView(view, R.id.success_back_wallet, "field 'successBackWallet'", Button.class);
    viewSuccessBackWallet = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_back_coupon, "field 'successBackCoupon' and method 'onViewClicked'");
    target.successBackCoupon = Utils.castView(view, R.id.success_back_coupon, "field 'successBackCoupon'", Button.class);
    viewSuccessBackCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreRechargeSuccessActivity target = this.target;
    // The target is nulled on the first call, so a repeated unbind fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChongSuccessMoney = null;
    target.successBackWallet = null;
    target.successBackCoupon = null;

    viewSuccessBackWallet.setOnClickListener(null);
    viewSuccessBackWallet = null;
    viewSuccessBackCoupon.setOnClickListener(null);
    viewSuccessBackCoupon = null;
  }
}
