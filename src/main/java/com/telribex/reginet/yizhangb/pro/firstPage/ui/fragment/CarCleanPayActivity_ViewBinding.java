/*
 * Wires CarCleanPayActivity to its payment layout by looking up thirteen views and assigning them
 * to the activity's fields. Three of those views get click listeners that forward to the activity.
 * The back arrow and submit button call onClick(View) with the tapped view, while the coupon row
 * calls the no-argument onClick(). unbind nulls every field and detaches the three listeners, and
 * it may run only once.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class CarCleanPayActivity_ViewBinding implements Unbinder {
  private CarCleanPayActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View titleBarBackIvView;
  private View llYouhuiquanView;
  private View tvSubmitOrderView;

  @UiThread
  public CarCleanPayActivity_ViewBinding(CarCleanPayActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCleanPayActivity_ViewBinding(final CarCleanPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "field 'titleBarBackIv' and method 'onClick'");
    // castView checks the found view against ImageView before assigning it.
    target.titleBarBackIv = Utils.castView(view, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
    titleBarBackIvView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has re-enabled it, so a
    // quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.payOrderNum = Utils.findRequiredViewAsType(source, R.id.pay_orderNum, "field 'payOrderNum'", TextView.class);
    target.payOrdertitle = Utils.findRequiredViewAsType(source, R.id.pay_ordertitle, "field 'payOrdertitle'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.payMemberPrice = Utils.findRequiredViewAsType(source, R.id.pay_member_price, "field 'payMemberPrice'", TextView.class);
    target.zfbBt = Utils.findRequiredViewAsType(source, R.id.zfb_bt, "field 'zfbBt'", RadioButton.class);
    target.wxBt = Utils.findRequiredViewAsType(source, R.id.wx_bt, "field 'wxBt'", RadioButton.class);
    target.walletBt = Utils.findRequiredViewAsType(source, R.id.wallet_bt, "field 'walletBt'", RadioButton.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_youhuiquan, "field 'llYouhuiquan' and method 'onClick'");
    target.llYouhuiquan = Utils.castView(view, R.id.ll_youhuiquan, "field 'llYouhuiquan'", LinearLayout.class);
    llYouhuiquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The coupon row calls the overload without a view argument.
        target.onClick();
      }
    });
    target.tvPaying = Utils.findRequiredViewAsType(source, R.id.tv_paying, "field 'tvPaying'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onClick'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarCleanPayActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBackIv = null;
    target.titleBarTitle = null;
    target.payOrderNum = null;
    target.payOrdertitle = null;
    target.orderPrice = null;
    target.payMemberPrice = null;
    target.zfbBt = null;
    target.wxBt = null;
    target.walletBt = null;
    target.rgPay = null;
    target.llYouhuiquan = null;
    target.tvPaying = null;
    target.tvSubmitOrder = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the anonymous listeners.
    titleBarBackIvView.setOnClickListener(null);
    titleBarBackIvView = null;
    llYouhuiquanView.setOnClickListener(null);
    llYouhuiquanView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
  }
}
