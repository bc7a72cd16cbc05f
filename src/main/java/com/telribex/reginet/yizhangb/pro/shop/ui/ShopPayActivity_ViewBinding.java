/*
 * Connects ShopPayActivity's annotated fields to its layout views and sends pay-button clicks to
 * onViewClicked. The constructor fills the three fields and keeps the button so that unbind can
 * detach its listener and clear every field.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ShopPayActivity_ViewBinding implements Unbinder {
  private ShopPayActivity target;

  private View btSurePayNowView;

  @UiThread
  public ShopPayActivity_ViewBinding(ShopPayActivity target) {
    // Uses the window's decor view as the root, so views are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPayActivity_ViewBinding(ShopPayActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw an IllegalStateException naming the field when the id
    // is missing from the layout or has the wrong type.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.rgPayWay = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'rgPayWay'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_sure_pay_now, "field 'btSurePayNow' and method 'onViewClicked'");
    target.btSurePayNow = Utils.castView(view, R.id.bt_sure_pay_now, "field 'btSurePayNow'", Button.class);
    btSurePayNowView = view;
    // Butter Knife's debouncing listener ignores a tap that comes too soon after the previous one,
    // before calling onViewClicked.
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
    ShopPayActivity target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.rgPayWay = null;
    target.btSurePayNow = null;

    btSurePayNowView.setOnClickListener(null);
    btSurePayNowView = null;
  }
}
