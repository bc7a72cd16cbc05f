/*
 * Connects RefundActivity's annotated fields to their views in the layout and routes clicks on the
 * reason row and the submit button to onViewClicked. Construction performs every lookup, so the
 * layout must already be set on the activity; unbind later clears the fields and both listeners.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * References to the two views that were given click listeners, kept so unbind can remove them.
   */
  private View view2131755600;

  private View view2131755607;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // Searches from the activity's decor view, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivRefundShopFoodPic = Utils.findRequiredViewAsType(source, R.id.iv_refund_shop_food_pic, "field 'ivRefundShopFoodPic'", ImageView.class);
    target.tvRefundShopFoodName = Utils.findRequiredViewAsType(source, R.id.tv_refund_shop_food_name, "field 'tvRefundShopFoodName'", TextView.class);
    target.tvRefundShopFoodAttrs = Utils.findRequiredViewAsType(source, R.id.tv_refund_shop_food_attrs, "field 'tvRefundShopFoodAttrs'", TextView.class);
    target.tvRefundShopFoodCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_shop_food_count, "field 'tvRefundShopFoodCount'", TextView.class);
    target.tvRefundShopFoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_shop_food_price, "field 'tvRefundShopFoodPrice'", TextView.class);
    target.llRefundShopFood = Utils.findRequiredViewAsType(source, R.id.ll_refund_shop_food, "field 'llRefundShopFood'", LinearLayout.class);
    target.tvRefundWhy = Utils.findRequiredViewAsType(source, R.id.tv_refund_why, "field 'tvRefundWhy'", TextView.class);
    // Looked up and cast in two steps because this view fills a field and also receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_refund_why, "field 'llRefundWhy' and method 'onViewClicked'");
    target.llRefundWhy = Utils.castView(view, R.id.ll_refund_why, "field 'llRefundWhy'", LinearLayout.class);
    view2131755600 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.llRefundMoney = Utils.findRequiredViewAsType(source, R.id.ll_refund_money, "field 'llRefundMoney'", LinearLayout.class);
    target.tvRefundExplain = Utils.findRequiredViewAsType(source, R.id.tv_refund_explain, "field 'tvRefundExplain'", EditText.class);
    target.rvRefundSelectPic = Utils.findRequiredViewAsType(source, R.id.rv_refund_select_pic, "field 'rvRefundSelectPic'", RecyclerView.class);
    target.rvRefundFoodList = Utils.findRequiredViewAsType(source, R.id.rv_refund_food_list, "field 'rvRefundFoodList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_submit, "field 'tvRefundSubmit' and method 'onViewClicked'");
    target.tvRefundSubmit = Utils.castView(view, R.id.tv_refund_submit, "field 'tvRefundSubmit'", TextView.class);
    view2131755607 = view;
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
    RefundActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRefundShopFoodPic = null;
    target.tvRefundShopFoodName = null;
    target.tvRefundShopFoodAttrs = null;
    target.tvRefundShopFoodCount = null;
    target.tvRefundShopFoodPrice = null;
    target.llRefundShopFood = null;
    target.tvRefundWhy = null;
    target.llRefundWhy = null;
    target.tvRefundMoney = null;
    target.llRefundMoney = null;
    target.tvRefundExplain = null;
    target.rvRefundSelectPic = null;
    target.rvRefundFoodList = null;
    target.tvRefundSubmit = null;

    // Removing the listeners stops the views holding onto the activity through target.
    view2131755600.setOnClickListener(null);
    view2131755600 = null;
    view2131755607.setOnClickListener(null);
    view2131755607 = null;
  }
}
