/*
 * Binds views from ShopSureOrderActivity's layout into the activity's fields and sends clicks on
 * four of them to the activity's onViewClicked. The two-argument constructor finds each view by id
 * inside the given root and stores it on the target. For the four clickable views it also keeps
 * the view itself here, so its listener can be removed later. unbind undoes this once: it clears
 * the target's fields, removes the four click listeners and drops the references held here, and a
 * second call throws.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ShopSureOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; the constructor sets it and unbind nulls it, and null is how unbind
   * detects that it already ran.
   */
  private ShopSureOrderActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three view fields below serve
   * the same purpose.
   */
  private View llOrderDetailCouponPriceView;

  private View llShopFoodTripView;

  private View tvShopFoodGotoPayView;

  private View tvShopOrderUserInfoView;

  /**
   * Searches the activity's whole window through its decor view, so the content view must already
   * be set or the required lookups throw.
   */
  @UiThread
  public ShopSureOrderActivity_ViewBinding(ShopSureOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSureOrderActivity_ViewBinding(final ShopSureOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing or the view has another type, so a layout that drops one of these ids fails at
    // bind time.
    target.tvShopOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_detail_order_number, "field 'tvShopOrderDetailOrderNumber'", TextView.class);
    target.tvShopOrderDetailState = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_detail_state, "field 'tvShopOrderDetailState'", TextView.class);
    target.tvOrderDetailCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_coupon_price, "field 'tvOrderDetailCouponPrice'", TextView.class);
    // Clickable views are fetched untyped first, then cast for the field, and the same instance
    // gets the listener; the description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_order_detail_coupon_price, "field 'llOrderDetailCouponPrice' and method 'onViewClicked'");
    target.llOrderDetailCouponPrice = Utils.castView(view, R.id.ll_order_detail_coupon_price, "field 'llOrderDetailCouponPrice'", RelativeLayout.class);
    llOrderDetailCouponPriceView = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the rest to onViewClicked,
    // which tells the four views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopFoodAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_food_all_price, "field 'tvShopFoodAllPrice'", TextView.class);
    target.llShopFoodAllPrice = Utils.findRequiredViewAsType(source, R.id.ll_shop_food_all_price, "field 'llShopFoodAllPrice'", RelativeLayout.class);
    target.tvShopFoodTrip = Utils.findRequiredViewAsType(source, R.id.tv_shop_food_trip, "field 'tvShopFoodTrip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_food_trip, "field 'llShopFoodTrip' and method 'onViewClicked'");
    target.llShopFoodTrip = Utils.castView(view, R.id.ll_shop_food_trip, "field 'llShopFoodTrip'", RelativeLayout.class);
    llShopFoodTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etShopSureOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_shop_sure_order_remark, "field 'etShopSureOrderRemark'", EditText.class);
    target.tvShopFoodRealPay = Utils.findRequiredViewAsType(source, R.id.tv_shop_food_real_pay, "field 'tvShopFoodRealPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_food_goto_pay, "field 'tvShopFoodGotoPay' and method 'onViewClicked'");
    target.tvShopFoodGotoPay = Utils.castView(view, R.id.tv_shop_food_goto_pay, "field 'tvShopFoodGotoPay'", TextView.class);
    tvShopFoodGotoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShopSureBuyList = Utils.findRequiredViewAsType(source, R.id.rv_shop_sure_buy_list, "field 'rvShopSureBuyList'", RecyclerView.class);
    target.tvShopOrderUserName = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_user_name, "field 'tvShopOrderUserName'", TextView.class);
    target.tvShopOrderUserTel = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_user_tel, "field 'tvShopOrderUserTel'", TextView.class);
    target.tvShopOrderUserAdd = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_user_add, "field 'tvShopOrderUserAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_order_user_info, "field 'tvShopOrderUserInfo' and method 'onViewClicked'");
    // This field is bound as a RelativeLayout, so the layout's view with this id must be a
    // RelativeLayout or the cast throws.
    target.tvShopOrderUserInfo = Utils.castView(view, R.id.tv_shop_order_user_info, "field 'tvShopOrderUserInfo'", RelativeLayout.class);
    tvShopOrderUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSureOrderActivity target = this.target;
    // Stops a second unbind here, before the listener removal below would hit view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopOrderDetailOrderNumber = null;
    target.tvShopOrderDetailState = null;
    target.tvOrderDetailCouponPrice = null;
    target.llOrderDetailCouponPrice = null;
    target.tvShopFoodAllPrice = null;
    target.llShopFoodAllPrice = null;
    target.tvShopFoodTrip = null;
    target.llShopFoodTrip = null;
    target.etShopSureOrderRemark = null;
    target.tvShopFoodRealPay = null;
    target.tvShopFoodGotoPay = null;
    target.rvShopSureBuyList = null;
    target.tvShopOrderUserName = null;
    target.tvShopOrderUserTel = null;
    target.tvShopOrderUserAdd = null;
    target.tvShopOrderUserInfo = null;

    // Each listener is removed before its reference is dropped, so the detached views no longer
    // call back into the activity.
    llOrderDetailCouponPriceView.setOnClickListener(null);
    llOrderDetailCouponPriceView = null;
    llShopFoodTripView.setOnClickListener(null);
    llShopFoodTripView = null;
    tvShopFoodGotoPayView.setOnClickListener(null);
    tvShopFoodGotoPayView = null;
    tvShopOrderUserInfoView.setOnClickListener(null);
    tvShopOrderUserInfoView = null;
  }
}
