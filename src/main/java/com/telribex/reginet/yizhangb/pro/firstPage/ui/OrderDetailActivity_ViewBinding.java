/*
 * Connects each annotated field of OrderDetailActivity to the view with the matching id under a
 * root view. It also routes clicks on the tracking link and the pay button to onViewClicked. The
 * constructor must run before the activity touches any of these fields, and unbind later sets
 * every field back to null and detaches both click listeners. Only the two clickable views are
 * also held here, so that their listeners can be removed.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which also marks this binding as spent.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the tracking link's click listener.
   */
  private View lookforView;

  private View nowPayView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field when the id is absent
    // from the layout, so a layout without one of these ids fails here rather than later.
    target.tvOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'", TextView.class);
    target.tvOrderDetailState = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_state, "field 'tvOrderDetailState'", TextView.class);
    // The tracking link is looked up as a plain View first, then cast, so the same reference can
    // hold both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_lookfor, "field 'tvOrderDetailLookfor' and method 'onViewClicked'");
    target.tvOrderDetailLookfor = Utils.castView(view, R.id.tv_order_detail_lookfor, "field 'tvOrderDetailLookfor'", TextView.class);
    lookforView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one has been
    // handled, so a double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderDetailUsername = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_username, "field 'tvOrderDetailUsername'", TextView.class);
    target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
    target.tvOrderDetailYyTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_yy_time, "field 'tvOrderDetailYyTime'", TextView.class);
    target.tvOrderDetailCar = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_car, "field 'tvOrderDetailCar'", TextView.class);
    target.tvOrderDetailUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_user_phone, "field 'tvOrderDetailUserPhone'", TextView.class);
    target.tvOrderDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_remark, "field 'tvOrderDetailRemark'", TextView.class);
    target.tvOrderDetailWorkman = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_workman, "field 'tvOrderDetailWorkman'", TextView.class);
    target.tvOrderDetailWorkmanPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_workman_phone, "field 'tvOrderDetailWorkmanPhone'", TextView.class);
    target.tvOrderDetailServiceName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_service_name, "field 'tvOrderDetailServiceName'", TextView.class);
    target.tvOrderDetailOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_price, "field 'tvOrderDetailOrderPrice'", TextView.class);
    target.llOrderDetailOrderMoney = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_order_money, "field 'llOrderDetailOrderMoney'", RelativeLayout.class);
    target.tvOrderDetailCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_coupon_price, "field 'tvOrderDetailCouponPrice'", TextView.class);
    target.llOrderDetailCouponPrice = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_coupon_price, "field 'llOrderDetailCouponPrice'", RelativeLayout.class);
    target.tvOrderDetailRealPay = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_real_pay, "field 'tvOrderDetailRealPay'", TextView.class);
    target.llOrderDetailRealPay = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_real_pay, "field 'llOrderDetailRealPay'", RelativeLayout.class);
    // The pay button follows the same look-up, cast and listener steps as the tracking link, which
    // also guards against starting payment twice from one double tap.
    view = Utils.findRequiredView(source, R.id.bt_order_detail_now_pay, "field 'btOrderDetailNowPay' and method 'onViewClicked'");
    target.btOrderDetailNowPay = Utils.castView(view, R.id.bt_order_detail_now_pay, "field 'btOrderDetailNowPay'", Button.class);
    nowPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderDetailPayWay = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_way, "field 'tvOrderDetailPayWay'", TextView.class);
    target.llOrderDetailPayWay = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_pay_way, "field 'llOrderDetailPayWay'", RelativeLayout.class);
    target.tvOrderDetailVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_vip_price, "field 'tvOrderDetailVipPrice'", TextView.class);
    target.llOrderDetailVipPrice = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_vip_price, "field 'llOrderDetailVipPrice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared first, so a second unbind call
    // throws instead of clearing things again.
    OrderDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvOrderDetailOrderNumber = null;
    target.tvOrderDetailState = null;
    target.tvOrderDetailLookfor = null;
    target.tvOrderDetailUsername = null;
    target.tvOrderDetailAddress = null;
    target.tvOrderDetailYyTime = null;
    target.tvOrderDetailCar = null;
    target.tvOrderDetailUserPhone = null;
    target.tvOrderDetailRemark = null;
    target.tvOrderDetailWorkman = null;
    target.tvOrderDetailWorkmanPhone = null;
    target.tvOrderDetailServiceName = null;
    target.tvOrderDetailOrderPrice = null;
    target.llOrderDetailOrderMoney = null;
    target.tvOrderDetailCouponPrice = null;
    target.llOrderDetailCouponPrice = null;
    target.tvOrderDetailRealPay = null;
    target.llOrderDetailRealPay = null;
    target.btOrderDetailNowPay = null;
    target.tvOrderDetailPayWay = null;
    target.llOrderDetailPayWay = null;
    target.tvOrderDetailVipPrice = null;
    target.llOrderDetailVipPrice = null;

    // Removing the listeners drops their references to the activity. The held views are then set
    // to null as well.
    lookforView.setOnClickListener(null);
    lookforView = null;
    nowPayView.setOnClickListener(null);
    nowPayView = null;
  }
}
