/*
 * Binds ServicePayActivity's sixteen view fields from its layout. Clicks from four of them,
 * titleBarBackIv, llYouhuiquan, llTimecard and tvSubmitOrder, go to the activity's single onClick
 * method along with the clicked view. The other views are only looked up and cast. unbind clears
 * every field and removes the four listeners, and it may run only once for each binding.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paying;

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

public class ServicePayActivity_ViewBinding implements Unbinder {
  private ServicePayActivity target;

  /**
   * There is one saved view for each clickable field; unbind needs these to detach listeners after
   * the activity's fields are set to null.
   */
  private View titleBarBackIvView;

  private View llYouhuiquanView;

  private View llTimecardView;

  private View tvSubmitOrderView;

  public ServicePayActivity_ViewBinding(ServicePayActivity target) {
    // For an activity, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with its quoted description if the id is missing or of the wrong
   * type, so a layout without any of these ids fails here rather than later through a null field.
   */
  public ServicePayActivity_ViewBinding(final ServicePayActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views, the plain view is found first, then cast and stored, so that the same
    // object gets the listener and is later cleared by unbind.
    view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "field 'titleBarBackIv' and method 'onClick'");
    target.titleBarBackIv = Utils.castView(view, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
    titleBarBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, so onClick receives which of the four sources was clicked.
        target.onClick(p0);
      }
    });
    // These display views are looked up and cast with no listener.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.payOrderNum = Utils.findRequiredViewAsType(source, R.id.pay_orderNum, "field 'payOrderNum'", TextView.class);
    target.payOrdertitle = Utils.findRequiredViewAsType(source, R.id.pay_ordertitle, "field 'payOrdertitle'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.payMemberPrice = Utils.findRequiredViewAsType(source, R.id.pay_member_price, "field 'payMemberPrice'", TextView.class);
    // The four radio buttons and rgPay are bound only as fields; no listener is attached to them
    // here.
    target.zfbBt = Utils.findRequiredViewAsType(source, R.id.zfb_bt, "field 'zfbBt'", RadioButton.class);
    target.wxBt = Utils.findRequiredViewAsType(source, R.id.wx_bt, "field 'wxBt'", RadioButton.class);
    target.walletBt = Utils.findRequiredViewAsType(source, R.id.wallet_bt, "field 'walletBt'", RadioButton.class);
    target.enterpriseBt = Utils.findRequiredViewAsType(source, R.id.enterprise_bt, "field 'enterpriseBt'", RadioButton.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_youhuiquan, "field 'llYouhuiquan' and method 'onClick'");
    target.llYouhuiquan = Utils.castView(view, R.id.ll_youhuiquan, "field 'llYouhuiquan'", LinearLayout.class);
    llYouhuiquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payTimecardPrice = Utils.findRequiredViewAsType(source, R.id.pay_timecard_price, "field 'payTimecardPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_timecard, "field 'llTimecard' and method 'onClick'");
    target.llTimecard = Utils.castView(view, R.id.ll_timecard, "field 'llTimecard'", LinearLayout.class);
    llTimecardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPaying = Utils.findRequiredViewAsType(source, R.id.tv_paying, "field 'tvPaying'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onClick'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    tvSubmitOrderView = view;
    // Like the other three, this listener is debounced, so a fast double tap on submit reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServicePayActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity no longer holds these views.
    target.titleBarBackIv = null;
    target.titleBarTitle = null;
    target.payOrderNum = null;
    target.payOrdertitle = null;
    target.orderPrice = null;
    target.payMemberPrice = null;
    target.zfbBt = null;
    target.wxBt = null;
    target.walletBt = null;
    target.enterpriseBt = null;
    target.rgPay = null;
    target.llYouhuiquan = null;
    target.payTimecardPrice = null;
    target.llTimecard = null;
    target.tvPaying = null;
    target.tvSubmitOrder = null;

    // Each stored view drops its listener and then its reference, so these views no longer reach
    // the activity through the listeners.
    titleBarBackIvView.setOnClickListener(null);
    titleBarBackIvView = null;
    llYouhuiquanView.setOnClickListener(null);
    llYouhuiquanView = null;
    llTimecardView.setOnClickListener(null);
    llTimecardView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
  }
}
