/*
 * Finds each view of LaundryActivity by id under a source view, casts it to its field's type and
 * assigns it. It also attaches debounced click listeners that forward to the activity's two
 * onClick methods. The three clickable views are kept in fields so that unbind can detach their
 * listeners. unbind then nulls every view field and the target, so a second call throws.
 */
package com.telribex.reginet.yizhangb.pro.laundry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class LaundryActivity_ViewBinding implements Unbinder {
  private LaundryActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View titleBarBackView;
  private View rlShoppingCarView;
  private View tvShoppingBuyView;

  @UiThread
  public LaundryActivity_ViewBinding(LaundryActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryActivity_ViewBinding(final LaundryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "field 'titleBarBackIv' and method 'onClick'");
    target.titleBarBackIv = Utils.castView(view, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
    titleBarBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back arrow calls the no-argument onClick; the cart bar and buy text call
        // onClick(View), which switches on the view id.
        target.onClick();
      }
    });
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.tpiTab = Utils.findRequiredViewAsType(source, R.id.tpi_tab, "field 'tpiTab'", TabLayout.class);
    target.vpLaundry = Utils.findRequiredViewAsType(source, R.id.vp_laundry, "field 'vpLaundry'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_shopping_car, "field 'rlShoppingCar' and method 'onClick'");
    target.rlShoppingCar = Utils.castView(view, R.id.rl_shopping_car, "field 'rlShoppingCar'", RelativeLayout.class);
    rlShoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShopping = Utils.findRequiredViewAsType(source, R.id.iv_shopping, "field 'ivShopping'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_shopping_buy, "field 'tvShoppingBuy' and method 'onClick'");
    target.tvShoppingBuy = Utils.castView(view, R.id.tv_shopping_buy, "field 'tvShoppingBuy'", TextView.class);
    tvShoppingBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llShoppingLaundry = Utils.findRequiredViewAsType(source, R.id.ll_shopping_laundry, "field 'llShoppingLaundry'", LinearLayout.class);
    target.tvBadgeCount = Utils.findRequiredViewAsType(source, R.id.tv_badge_count, "field 'tvBadgeCount'", TextView.class);
    target.flBadge = Utils.findRequiredViewAsType(source, R.id.fl_badge, "field 'flBadge'", FrameLayout.class);
    target.viewTransparent = Utils.findRequiredViewAsType(source, R.id.view_transparent, "field 'viewTransparent'", Button.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.rlShoppingCarSecond = Utils.findRequiredViewAsType(source, R.id.rl_shopping_car_second, "field 'rlShoppingCarSecond'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaundryActivity target = this.target;
    // A null target means the bindings were already cleared, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBackIv = null;
    target.titleBarTitle = null;
    target.tpiTab = null;
    target.vpLaundry = null;
    target.rlShoppingCar = null;
    target.ivShopping = null;
    target.tvShoppingBuy = null;
    target.llShoppingLaundry = null;
    target.tvBadgeCount = null;
    target.flBadge = null;
    target.viewTransparent = null;
    target.tvTotalPrice = null;
    target.rlShoppingCarSecond = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    rlShoppingCarView.setOnClickListener(null);
    rlShoppingCarView = null;
    tvShoppingBuyView.setOnClickListener(null);
    tvShoppingBuyView = null;
  }
}
