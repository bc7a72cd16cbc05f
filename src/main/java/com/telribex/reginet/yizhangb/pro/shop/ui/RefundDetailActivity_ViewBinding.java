/*
 * Connects RefundDetailActivity to its inflated layout. The constructor looks up each of the
 * twelve views by id, writes them into the activity's fields, and routes clicks on the call-phone
 * view to onViewClicked. unbind undoes this by setting every field to null and removing the
 * listener. Bind first, then call unbind once; a second call throws because target is already
 * null.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  private RefundDetailActivity target;

  /**
   * Held so unbind can remove the listener later, since the activity keeps no field for this view.
   */
  private View callPhoneView;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the given field text when the id is
    // absent under source or the view has a different type.
    target.tvRefundDetailState = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_state, "field 'tvRefundDetailState'", TextView.class);
    target.tvRefundDetailTip = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_tip, "field 'tvRefundDetailTip'", TextView.class);
    target.ivRefundShopFoodPic = Utils.findRequiredViewAsType(source, R.id.iv_refund_shop_food_pic, "field 'ivRefundShopFoodPic'", ImageView.class);
    target.tvRefundShopFoodName = Utils.findRequiredViewAsType(source, R.id.tv_refund_shop_food_name, "field 'tvRefundShopFoodName'", TextView.class);
    target.tvRefundShopFoodAttrs = Utils.findRequiredViewAsType(source, R.id.tv_refund_shop_food_attrs, "field 'tvRefundShopFoodAttrs'", TextView.class);
    target.tvRefundShopFoodCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_shop_food_count, "field 'tvRefundShopFoodCount'", TextView.class);
    target.tvRefundShopFoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_shop_food_price, "field 'tvRefundShopFoodPrice'", TextView.class);
    target.llRefundShopFood = Utils.findRequiredViewAsType(source, R.id.ll_refund_shop_food, "field 'llRefundShopFood'", LinearLayout.class);
    target.tvRefundDetailWhy = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_why, "field 'tvRefundDetailWhy'", TextView.class);
    target.tvRefundDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_price, "field 'tvRefundDetailPrice'", TextView.class);
    target.tvRefundDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_time, "field 'tvRefundDetailTime'", TextView.class);
    target.tvRefundDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_num, "field 'tvRefundDetailNum'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_refund_detail_call_phone, "method 'onViewClicked'");
    callPhoneView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's posted
    // reset has run, so a quick double tap calls onViewClicked once.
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
    RefundDetailActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind fail here
    // instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefundDetailState = null;
    target.tvRefundDetailTip = null;
    target.ivRefundShopFoodPic = null;
    target.tvRefundShopFoodName = null;
    target.tvRefundShopFoodAttrs = null;
    target.tvRefundShopFoodCount = null;
    target.tvRefundShopFoodPrice = null;
    target.llRefundShopFood = null;
    target.tvRefundDetailWhy = null;
    target.tvRefundDetailPrice = null;
    target.tvRefundDetailTime = null;
    target.tvRefundDetailNum = null;

    // Removing the listener drops the view's reference to the anonymous class, which captured the
    // activity.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
