/*
 * Binds VipPayWayActivity's text views, radio group and pay button by resource id, and routes
 * pay-button clicks to onViewClicked. unbind clears all of these again. Each lookup throws with
 * the quoted field description if the view is missing or has the wrong type.
 */
package com.telribex.reginet.yizhangb.mainUi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class VipPayWayActivity_ViewBinding implements Unbinder {
  private VipPayWayActivity target;

  private View btVipPayView;

  @UiThread
  public VipPayWayActivity_ViewBinding(VipPayWayActivity target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPayWayActivity_ViewBinding(final VipPayWayActivity target, View source) {
    this.target = target;

    target.tvVipPayOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_vip_pay_order_number, "field 'tvVipPayOrderNumber'", TextView.class);
    target.tvVipPayOrderName = Utils.findRequiredViewAsType(source, R.id.tv_vip_pay_order_name, "field 'tvVipPayOrderName'", TextView.class);
    target.tvVipPayOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_pay_order_price, "field 'tvVipPayOrderPrice'", TextView.class);
    target.zfRadioG1 = Utils.findRequiredViewAsType(source, R.id.zf_radioG1, "field 'zfRadioG1'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_vip_pay, "field 'btVipPay' and method 'onViewClicked'");
    target.btVipPay = Utils.castView(view, R.id.bt_vip_pay, "field 'btVipPay'", TextView.class);
    // The button view is kept here so unbind can detach its listener after target.btVipPay is
    // nulled.
    btVipPayView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling
    // onViewClicked.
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
    VipPayWayActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipPayOrderNumber = null;
    target.tvVipPayOrderName = null;
    target.tvVipPayOrderPrice = null;
    target.zfRadioG1 = null;
    target.btVipPay = null;

    btVipPayView.setOnClickListener(null);
    btVipPayView = null;
  }
}
