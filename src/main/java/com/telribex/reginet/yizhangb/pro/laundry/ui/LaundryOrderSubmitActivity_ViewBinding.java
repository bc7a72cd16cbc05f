/*
 * Looks up the checkout screen's twelve views by id and fills the matching fields of
 * LaundryOrderSubmitActivity. Clicks on the back icon and the submit text go to the activity's
 * onClick. A missing id or a wrong view type throws during construction. unbind clears every
 * field, removes both listeners and throws if it is called again.
 */
package com.telribex.reginet.yizhangb.pro.laundry.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class LaundryOrderSubmitActivity_ViewBinding implements Unbinder {
  private LaundryOrderSubmitActivity target;

  /**
   * The two clickable views are kept so that unbind can still detach their listeners after the
   * target's fields are nulled.
   */
  private View titleBarBackIvView;
  private View tvSubmitOrderView;

  @UiThread
  public LaundryOrderSubmitActivity_ViewBinding(LaundryOrderSubmitActivity target) {
    // Binds from the window's decor view, so this constructor needs setContentView to have
    // happened first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryOrderSubmitActivity_ViewBinding(final LaundryOrderSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text only appears in the exception thrown when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "field 'titleBarBackIv' and method 'onClick'");
    target.titleBarBackIv = Utils.castView(view, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
    titleBarBackIvView = view;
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
    // initView and initListener dereference rgPay and titleBarTitle, so this binding must run
    // before they do, or they hit null fields.
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.tvPaying = Utils.findRequiredViewAsType(source, R.id.tv_paying, "field 'tvPaying'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onClick'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    tvSubmitOrderView = view;
    // The debounced click is forwarded to onClick, which switches on the view id to finish the
    // screen or submit the order.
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
    LaundryOrderSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields are cleared is what makes a second unbind fail the null
    // check above.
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
    target.tvPaying = null;
    target.tvSubmitOrder = null;

    // Listeners are detached last, through the private references, because the target's fields are
    // already null here.
    titleBarBackIvView.setOnClickListener(null);
    titleBarBackIvView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
  }
}
