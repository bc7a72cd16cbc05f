/*
 * Connects the views of a shop order confirmation screen to fields of a ShopSureOrderActivity,
 * routes their clicks to it, and undoes both on demand. The constructor looks up each view by
 * resource id under a root view and stores it in the activity's field. For thirteen of those views
 * it also attaches a debouncing click listener that forwards to the activity's single
 * onViewClicked method. Views that get a listener are also kept in this object's own fields,
 * because unbind needs them after the activity's references are cleared; a second unbind throws.
 */
package com.telribex.reginet.yizhangb.program.shop.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

/**
 * Implements the library's Unbinder contract, so whoever holds this object can release every
 * binding it made with one unbind call.
 */
public class ShopSureOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared by unbind, which also uses
   * null as its marker that unbinding already happened.
   */
  private ShopSureOrderActivity target;

  /**
   * This and the twelve fields below keep every view that received a click listener, so unbind can
   * detach those listeners after nulling the activity's fields. The tv_order1_more view is held
   * only here, since the activity gets no field for it.
   */
  private View viewTvShopOrderUserInfo;

  private View viewLlGood1;

  private View viewIvGood1;

  private View viewIvGood2;

  private View viewIvGood3;

  private View viewLlOrder2Time;

  private View viewLlGood2;

  private View viewIvGood11;

  private View viewIvGood22;

  private View viewIvGood33;

  private View viewTvShopFoodGotoPay;

  private View viewTvOrder2More;

  private View viewTvOrder1More;

  /**
   * Binds against the activity's whole window, so its content view must already be set; otherwise
   * the required lookups find nothing and throw.
   */
  public ShopSureOrderActivity_ViewBinding(ShopSureOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source. It throws IllegalStateException, with the quoted field or
   * method description in the message, if the id is missing or the view has the wrong type. A
   * failure partway leaves the earlier fields already assigned on the target.
   */
  public ShopSureOrderActivity_ViewBinding(final ShopSureOrderActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener: it is found
    // once, cast into the field, saved for unbind, then given the listener.
    View view;
    // Views with only a field are found and cast in one step and get no listener.
    target.tvShopOrderUserName = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_user_name, "field 'tvShopOrderUserName'", TextView.class);
    target.tvShopOrderUserTel = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_user_tel, "field 'tvShopOrderUserTel'", TextView.class);
    target.tvShopOrderUserAdd = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_user_add, "field 'tvShopOrderUserAdd'", TextView.class);
    // Found as a plain View first, so the same instance can be cast into the activity's
    // RelativeLayout field and also registered for clicks.
    view = Utils.findRequiredView(source, R.id.tv_shop_order_user_info, "field 'tvShopOrderUserInfo' and method 'onViewClicked'");
    target.tvShopOrderUserInfo = Utils.castView(view, R.id.tv_shop_order_user_info, "field 'tvShopOrderUserInfo'", RelativeLayout.class);
    viewTvShopOrderUserInfo = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call this same method with the clicked view, so the activity has
        // to tell the sources apart from v, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Views for the first goods entry (picture, name, price and weight) are fields only, with no
    // listener.
    target.ivShopPic1 = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic1, "field 'ivShopPic1'", ImageView.class);
    target.tvShopItemName1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_item_name1, "field 'tvShopItemName1'", TextView.class);
    target.tvShopItemPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_item_price1, "field 'tvShopItemPrice1'", TextView.class);
    target.tvWeight1 = Utils.findRequiredViewAsType(source, R.id.tv_weight1, "field 'tvWeight1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_good1, "field 'llGood1' and method 'onViewClicked'");
    target.llGood1 = Utils.castView(view, R.id.ll_good1, "field 'llGood1'", LinearLayout.class);
    viewLlGood1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good1, "field 'ivGood1' and method 'onViewClicked'");
    target.ivGood1 = Utils.castView(view, R.id.iv_good1, "field 'ivGood1'", ImageView.class);
    viewIvGood1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good2, "field 'ivGood2' and method 'onViewClicked'");
    target.ivGood2 = Utils.castView(view, R.id.iv_good2, "field 'ivGood2'", ImageView.class);
    viewIvGood2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good3, "field 'ivGood3' and method 'onViewClicked'");
    target.ivGood3 = Utils.castView(view, R.id.iv_good3, "field 'ivGood3'", ImageView.class);
    viewIvGood3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrder2Time = Utils.findRequiredViewAsType(source, R.id.tv_order2_time, "field 'tvOrder2Time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order2_time, "field 'llOrder2Time' and method 'onViewClicked'");
    target.llOrder2Time = Utils.castView(view, R.id.ll_order2_time, "field 'llOrder2Time'", LinearLayout.class);
    viewLlOrder2Time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remark input and its container are display and input fields only; no click wiring.
    target.etOrder1Remark = Utils.findRequiredViewAsType(source, R.id.et_order1_remark, "field 'etOrder1Remark'", EditText.class);
    target.llOrder1 = Utils.findRequiredViewAsType(source, R.id.ll_order1, "field 'llOrder1'", LinearLayout.class);
    target.ivShopPic2 = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic2, "field 'ivShopPic2'", ImageView.class);
    target.tvShopItemName2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_item_name2, "field 'tvShopItemName2'", TextView.class);
    target.tvShopItemPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_item_price2, "field 'tvShopItemPrice2'", TextView.class);
    target.tvWeight2 = Utils.findRequiredViewAsType(source, R.id.tv_weight2, "field 'tvWeight2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_good2, "field 'llGood2' and method 'onViewClicked'");
    target.llGood2 = Utils.castView(view, R.id.ll_good2, "field 'llGood2'", LinearLayout.class);
    viewLlGood2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A second set of three image views, bound and wired the same way as iv_good1 to iv_good3.
    view = Utils.findRequiredView(source, R.id.iv_good11, "field 'ivGood11' and method 'onViewClicked'");
    target.ivGood11 = Utils.castView(view, R.id.iv_good11, "field 'ivGood11'", ImageView.class);
    viewIvGood11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good22, "field 'ivGood22' and method 'onViewClicked'");
    target.ivGood22 = Utils.castView(view, R.id.iv_good22, "field 'ivGood22'", ImageView.class);
    viewIvGood22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good33, "field 'ivGood33' and method 'onViewClicked'");
    target.ivGood33 = Utils.castView(view, R.id.iv_good33, "field 'ivGood33'", ImageView.class);
    viewIvGood33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etOrder2Remark = Utils.findRequiredViewAsType(source, R.id.et_order2_remark, "field 'etOrder2Remark'", EditText.class);
    target.llOrder2 = Utils.findRequiredViewAsType(source, R.id.ll_order2, "field 'llOrder2'", LinearLayout.class);
    // Price summary text views are filled by the activity elsewhere and get no listener here.
    target.tvOrderInitPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_init_price, "field 'tvOrderInitPrice'", TextView.class);
    target.tvOrderFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_freight_price, "field 'tvOrderFreightPrice'", TextView.class);
    target.tvOrderRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_real_price, "field 'tvOrderRealPrice'", TextView.class);
    target.tvShopFoodRealPay = Utils.findRequiredViewAsType(source, R.id.tv_shop_food_real_pay, "field 'tvShopFoodRealPay'", TextView.class);
    // The pay view is cast to TextView for its field and also gets a listener, so it reaches the
    // same onViewClicked as the others.
    view = Utils.findRequiredView(source, R.id.tv_shop_food_goto_pay, "field 'tvShopFoodGotoPay' and method 'onViewClicked'");
    target.tvShopFoodGotoPay = Utils.castView(view, R.id.tv_shop_food_goto_pay, "field 'tvShopFoodGotoPay'", TextView.class);
    viewTvShopFoodGotoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike ll_good1 and ll_good2, ll_good11 and ll_good22 are bound as fields only and get no
    // listener.
    target.llGood11 = Utils.findRequiredViewAsType(source, R.id.ll_good11, "field 'llGood11'", LinearLayout.class);
    target.llGood22 = Utils.findRequiredViewAsType(source, R.id.ll_good22, "field 'llGood22'", LinearLayout.class);
    target.tvOrder1Fee = Utils.findRequiredViewAsType(source, R.id.tv_order1_fee, "field 'tvOrder1Fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order2_more, "field 'tvOrder2More' and method 'onViewClicked'");
    target.tvOrder2More = Utils.castView(view, R.id.tv_order2_more, "field 'tvOrder2More'", TextView.class);
    viewTvOrder2More = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrder2Fee = Utils.findRequiredViewAsType(source, R.id.tv_order2_fee, "field 'tvOrder2Fee'", TextView.class);
    // Bound for the click only. The description names just the method, no activity field is
    // assigned, and the view survives solely in viewTvOrder1More.
    view = Utils.findRequiredView(source, R.id.tv_order1_more, "method 'onViewClicked'");
    viewTvOrder1More = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up: first the activity's view fields, then the
   * listeners on the views kept in this object.
   */
  @Override
  public void unbind() {
    ShopSureOrderActivity target = this.target;
    // A second call finds target already null and throws, instead of dereferencing listener views
    // that were cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Nulls all thirty-six activity fields assigned in the constructor, so the activity stops
    // referencing the view tree. Any activity code that reads them afterwards sees null.
    target.tvShopOrderUserName = null;
    target.tvShopOrderUserTel = null;
    target.tvShopOrderUserAdd = null;
    target.tvShopOrderUserInfo = null;
    target.ivShopPic1 = null;
    target.tvShopItemName1 = null;
    target.tvShopItemPrice1 = null;
    target.tvWeight1 = null;
    target.llGood1 = null;
    target.ivGood1 = null;
    target.ivGood2 = null;
    target.ivGood3 = null;
    target.tvOrder2Time = null;
    target.llOrder2Time = null;
    target.etOrder1Remark = null;
    target.llOrder1 = null;
    target.ivShopPic2 = null;
    target.tvShopItemName2 = null;
    target.tvShopItemPrice2 = null;
    target.tvWeight2 = null;
    target.llGood2 = null;
    target.ivGood11 = null;
    target.ivGood22 = null;
    target.ivGood33 = null;
    target.etOrder2Remark = null;
    target.llOrder2 = null;
    target.tvOrderInitPrice = null;
    target.tvOrderFreightPrice = null;
    target.tvOrderRealPrice = null;
    target.tvShopFoodRealPay = null;
    target.tvShopFoodGotoPay = null;
    target.llGood11 = null;
    target.llGood22 = null;
    target.tvOrder1Fee = null;
    target.tvOrder2More = null;
    target.tvOrder2Fee = null;

    // Listeners are removed through the views kept here, because the activity fields are already
    // null and tv_order1_more never had one. Detaching also drops each anonymous listener's
    // reference to the activity.
    viewTvShopOrderUserInfo.setOnClickListener(null);
    viewTvShopOrderUserInfo = null;
    viewLlGood1.setOnClickListener(null);
    viewLlGood1 = null;
    viewIvGood1.setOnClickListener(null);
    viewIvGood1 = null;
    viewIvGood2.setOnClickListener(null);
    viewIvGood2 = null;
    viewIvGood3.setOnClickListener(null);
    viewIvGood3 = null;
    viewLlOrder2Time.setOnClickListener(null);
    viewLlOrder2Time = null;
    viewLlGood2.setOnClickListener(null);
    viewLlGood2 = null;
    viewIvGood11.setOnClickListener(null);
    viewIvGood11 = null;
    viewIvGood22.setOnClickListener(null);
    viewIvGood22 = null;
    viewIvGood33.setOnClickListener(null);
    viewIvGood33 = null;
    viewTvShopFoodGotoPay.setOnClickListener(null);
    viewTvShopFoodGotoPay = null;
    viewTvOrder2More.setOnClickListener(null);
    viewTvOrder2More = null;
    // Last of the thirteen, matching the order in which listeners were attached; each view field
    // is nulled right after its listener is removed.
    viewTvOrder1More.setOnClickListener(null);
    viewTvOrder1More = null;
  }
}
