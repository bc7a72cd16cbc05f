/*
 * Binds the views of ShopRefundingActivity's layout to that activity's fields and sends their
 * clicks to one handler. The constructor finds each view by resource id under a given root view,
 * casts it to the field's type and stores it on the activity. Thirteen of these views also get a
 * debouncing click listener that forwards to target.onViewClicked. References to those thirteen
 * views are also kept here, so unbind can remove each listener and null every field the
 * constructor set. Construct after the layout is in place, and call unbind at most once.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

/**
 * Implementing ButterKnife's Unbinder lets a caller release every binding through that one
 * interface method, without knowing the fields involved.
 */
public class ShopRefundingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here marks the bindings as
   * released, which is what makes a second unbind call throw.
   */
  private ShopRefundingActivity target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener.
   * tvContactStoreView is the one clickable view with no matching field on the activity, so this
   * is the only place it is held.
   */
  private View tvShopOrderUserInfoView;
  private View llOrder2TimeView;
  private View tvOrderSubmitView;
  private View llLogisticsView;
  private View llGood1View;
  private View ivGood1View;
  private View ivGood2View;
  private View ivGood3View;
  private View tvOrder1MoreView;
  private View tvLogisticsComView;
  private View tvLogisticsSubmitView;
  private View tvOrderLogisticsView;
  private View tvContactStoreView;

  /**
   * Searches the activity window's decor view, which covers the whole window, so this must run
   * after the content view is set; otherwise the required lookups below fail.
   */
  public ShopRefundingActivity_ViewBinding(ShopRefundingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup uses a required variant. A missing id throws IllegalStateException naming the
   * binding from the description string, and a view of the wrong class makes castView throw.
   * Binding stops at the first failure, with the fields before it already assigned on the
   * activity.
   */
  public ShopRefundingActivity_ViewBinding(final ShopRefundingActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found once, then cast into the
    // activity's field and also saved in the matching field of this class.
    View view;
    target.tvShopOrderUserName = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_user_name, "field 'tvShopOrderUserName'", TextView.class);
    target.tvShopOrderUserTel = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_user_tel, "field 'tvShopOrderUserTel'", TextView.class);
    target.tvShopOrderUserAdd = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_user_add, "field 'tvShopOrderUserAdd'", TextView.class);
    // The description names both the field and the method, so a failure message says which
    // bindings needed this view.
    view = Utils.findRequiredView(source, R.id.tv_shop_order_user_info, "field 'tvShopOrderUserInfo' and method 'onViewClicked'");
    target.tvShopOrderUserInfo = Utils.castView(view, R.id.tv_shop_order_user_info, "field 'tvShopOrderUserInfo'", RelativeLayout.class);
    tvShopOrderUserInfoView = view;
    // Each anonymous listener captures the constructor parameter target, not this.target. Clearing
    // the field in unbind therefore does not stop it; only removing the listener from its view
    // does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen clickable views call this same handler with the clicked view, so
        // onViewClicked must tell them apart from that argument.
        target.onViewClicked(p0);
      }
    });
    target.tvOrder2Time = Utils.findRequiredViewAsType(source, R.id.tv_order2_time, "field 'tvOrder2Time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order2_time, "field 'llOrder2Time' and method 'onViewClicked'");
    target.llOrder2Time = Utils.castView(view, R.id.ll_order2_time, "field 'llOrder2Time'", LinearLayout.class);
    llOrder2TimeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable step, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views like this are found and cast but get no listener, and no reference to
    // them is kept here.
    target.etOrderLogistics = Utils.findRequiredViewAsType(source, R.id.et_order_logistics, "field 'etOrderLogistics'", TextView.class);
    target.tvDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_detail_order_number, "field 'tvDetailOrderNumber'", TextView.class);
    target.tvFoodOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_food_order_create_time, "field 'tvFoodOrderCreateTime'", TextView.class);
    target.tvShopFoodAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_food_all_price, "field 'tvShopFoodAllPrice'", TextView.class);
    target.tvShopFoodFee = Utils.findRequiredViewAsType(source, R.id.tv_shop_food_fee, "field 'tvShopFoodFee'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_submit, "field 'tvOrderSubmit' and method 'onViewClicked'");
    target.tvOrderSubmit = Utils.castView(view, R.id.tv_order_submit, "field 'tvOrderSubmit'", TextView.class);
    tvOrderSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logistics, "field 'llLogistics' and method 'onViewClicked'");
    target.llLogistics = Utils.castView(view, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    llLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShopPic1 = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic1, "field 'ivShopPic1'", ImageView.class);
    target.tvShopItemName1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_item_name1, "field 'tvShopItemName1'", TextView.class);
    target.tvShopItemPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_item_price1, "field 'tvShopItemPrice1'", TextView.class);
    target.tvWeight1 = Utils.findRequiredViewAsType(source, R.id.tv_weight1, "field 'tvWeight1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_good1, "field 'llGood1' and method 'onViewClicked'");
    target.llGood1 = Utils.castView(view, R.id.ll_good1, "field 'llGood1'", LinearLayout.class);
    llGood1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good1, "field 'ivGood1' and method 'onViewClicked'");
    target.ivGood1 = Utils.castView(view, R.id.iv_good1, "field 'ivGood1'", ImageView.class);
    ivGood1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good2, "field 'ivGood2' and method 'onViewClicked'");
    target.ivGood2 = Utils.castView(view, R.id.iv_good2, "field 'ivGood2'", ImageView.class);
    ivGood2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good3, "field 'ivGood3' and method 'onViewClicked'");
    target.ivGood3 = Utils.castView(view, R.id.iv_good3, "field 'ivGood3'", ImageView.class);
    ivGood3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order1_more, "field 'tvOrder1More' and method 'onViewClicked'");
    target.tvOrder1More = Utils.castView(view, R.id.tv_order1_more, "field 'tvOrder1More'", TextView.class);
    tvOrder1MoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llGood11 is bound without a listener, unlike llGood1 above, so clicks on it do not reach
    // onViewClicked through this binding.
    target.llGood11 = Utils.findRequiredViewAsType(source, R.id.ll_good11, "field 'llGood11'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_logistics_com, "field 'tvLogisticsCom' and method 'onViewClicked'");
    target.tvLogisticsCom = Utils.castView(view, R.id.tv_logistics_com, "field 'tvLogisticsCom'", TextView.class);
    tvLogisticsComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four icons and four labels are bound as separate fields with numbered ids; none of them
    // takes clicks.
    target.ivOrderState1 = Utils.findRequiredViewAsType(source, R.id.iv_order_state1, "field 'ivOrderState1'", ImageView.class);
    target.ivOrderState2 = Utils.findRequiredViewAsType(source, R.id.iv_order_state2, "field 'ivOrderState2'", ImageView.class);
    target.ivOrderState3 = Utils.findRequiredViewAsType(source, R.id.iv_order_state3, "field 'ivOrderState3'", ImageView.class);
    target.ivOrderState4 = Utils.findRequiredViewAsType(source, R.id.iv_order_state4, "field 'ivOrderState4'", ImageView.class);
    target.llOrderState1 = Utils.findRequiredViewAsType(source, R.id.ll_order_state1, "field 'llOrderState1'", LinearLayout.class);
    target.tvOrderState1 = Utils.findRequiredViewAsType(source, R.id.tv_order_state1, "field 'tvOrderState1'", TextView.class);
    target.tvOrderState2 = Utils.findRequiredViewAsType(source, R.id.tv_order_state2, "field 'tvOrderState2'", TextView.class);
    target.tvOrderState3 = Utils.findRequiredViewAsType(source, R.id.tv_order_state3, "field 'tvOrderState3'", TextView.class);
    target.tvOrderState4 = Utils.findRequiredViewAsType(source, R.id.tv_order_state4, "field 'tvOrderState4'", TextView.class);
    target.llOrderState2 = Utils.findRequiredViewAsType(source, R.id.ll_order_state2, "field 'llOrderState2'", LinearLayout.class);
    target.llSubmitInfo = Utils.findRequiredViewAsType(source, R.id.ll_submit_info, "field 'llSubmitInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_logistics_submit, "field 'tvLogisticsSubmit' and method 'onViewClicked'");
    target.tvLogisticsSubmit = Utils.castView(view, R.id.tv_logistics_submit, "field 'tvLogisticsSubmit'", TextView.class);
    tvLogisticsSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundFailReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_fail_reason, "field 'tvRefundFailReason'", TextView.class);
    target.llRefundFail = Utils.findRequiredViewAsType(source, R.id.ll_refund_fail, "field 'llRefundFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_logistics, "field 'tvOrderLogistics' and method 'onViewClicked'");
    target.tvOrderLogistics = Utils.castView(view, R.id.tv_order_logistics, "field 'tvOrderLogistics'", TextView.class);
    tvOrderLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOrderState3Line1 = Utils.findRequiredViewAsType(source, R.id.iv_order_state3_line1, "field 'ivOrderState3Line1'", ImageView.class);
    // Uses findRequiredView with no cast, so this field receives a plain View and no type check is
    // made against the layout.
    target.ivOrderState3Line2 = Utils.findRequiredView(source, R.id.iv_order_state3_line2, "field 'ivOrderState3Line2'");
    // The description names only the method because no activity field receives this view; the
    // click listener is its only binding.
    view = Utils.findRequiredView(source, R.id.tv_contact_store, "method 'onViewClicked'");
    tvContactStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the field nulling below still reaches
    // the activity.
    ShopRefundingActivity target = this.target;
    // Guards against a second call: after the first, this.target is null and this throws instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned, in the same order, so the activity
    // holds none of these view references after unbinding.
    target.tvShopOrderUserName = null;
    target.tvShopOrderUserTel = null;
    target.tvShopOrderUserAdd = null;
    target.tvShopOrderUserInfo = null;
    target.tvOrder2Time = null;
    target.llOrder2Time = null;
    target.etOrderLogistics = null;
    target.tvDetailOrderNumber = null;
    target.tvFoodOrderCreateTime = null;
    target.tvShopFoodAllPrice = null;
    target.tvShopFoodFee = null;
    target.tvRemark = null;
    target.tvOrderSubmit = null;
    target.llLogistics = null;
    target.ivShopPic1 = null;
    target.tvShopItemName1 = null;
    target.tvShopItemPrice1 = null;
    target.tvWeight1 = null;
    target.llGood1 = null;
    target.ivGood1 = null;
    target.ivGood2 = null;
    target.ivGood3 = null;
    target.tvOrder1More = null;
    target.llGood11 = null;
    target.tvLogisticsCom = null;
    target.ivOrderState1 = null;
    target.ivOrderState2 = null;
    target.ivOrderState3 = null;
    target.ivOrderState4 = null;
    target.llOrderState1 = null;
    target.tvOrderState1 = null;
    target.tvOrderState2 = null;
    target.tvOrderState3 = null;
    target.tvOrderState4 = null;
    target.llOrderState2 = null;
    target.llSubmitInfo = null;
    target.tvLogisticsSubmit = null;
    target.tvRefundFailReason = null;
    target.llRefundFail = null;
    target.tvOrderLogistics = null;
    target.ivOrderState3Line1 = null;
    target.ivOrderState3Line2 = null;

    // Each listener is removed before its reference is dropped. Otherwise the views could keep
    // forwarding clicks to the activity captured at binding time.
    tvShopOrderUserInfoView.setOnClickListener(null);
    tvShopOrderUserInfoView = null;
    llOrder2TimeView.setOnClickListener(null);
    llOrder2TimeView = null;
    tvOrderSubmitView.setOnClickListener(null);
    tvOrderSubmitView = null;
    llLogisticsView.setOnClickListener(null);
    llLogisticsView = null;
    llGood1View.setOnClickListener(null);
    llGood1View = null;
    ivGood1View.setOnClickListener(null);
    ivGood1View = null;
    ivGood2View.setOnClickListener(null);
    ivGood2View = null;
    ivGood3View.setOnClickListener(null);
    ivGood3View = null;
    tvOrder1MoreView.setOnClickListener(null);
    tvOrder1MoreView = null;
    tvLogisticsComView.setOnClickListener(null);
    tvLogisticsComView = null;
    tvLogisticsSubmitView.setOnClickListener(null);
    tvLogisticsSubmitView = null;
    tvOrderLogisticsView.setOnClickListener(null);
    tvOrderLogisticsView = null;
    // tvContactStoreView has no activity field to clear, so this detach is the only cleanup it
    // needs.
    tvContactStoreView.setOnClickListener(null);
    tvContactStoreView = null;
  }
}
