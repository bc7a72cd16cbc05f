/*
 * Binds LaundryActivity to its layout with ButterKnife. The constructor looks up each required
 * view and stores it in the activity's fields. It also attaches debounced click listeners on the
 * cart and order views, which forward to onClick. unbind reverses this once, clearing each field
 * and both listeners.
 */
package com.telribex.reginet.yizhangb.discard.laundry;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;

public class LaundryActivity_ViewBinding implements Unbinder {
  private LaundryActivity target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View rlShoppingCarClickView;

  private View tvShoppingBuyClickView;

  /**
   * Finds views under the window's decor view, so the layout must already be in the window.
   */
  @UiThread
  public LaundryActivity_ViewBinding(LaundryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryActivity_ViewBinding(final LaundryActivity target, View source) {
    this.target = target;

    // Each field is looked up by id, and the quoted text names the field in the exception if the
    // view is missing or has the wrong type.
    target.titleBarBackIv = Utils.findRequiredViewAsType(source, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.tpiTab = Utils.findRequiredViewAsType(source, R.id.tpi_tab, "field 'tpiTab'", TabLayout.class);
    target.vpLaundry = Utils.findRequiredViewAsType(source, R.id.vp_laundry, "field 'vpLaundry'", ViewPager.class);
    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type. The
    // debouncing listener drops further clicks until the current one has been handled.
    view = Utils.findRequiredView(source, R.id.rl_shopping_car, "field 'rlShoppingCar' and method 'onClick'");
    target.rlShoppingCar = Utils.castView(view, R.id.rl_shopping_car, "field 'rlShoppingCar'", RelativeLayout.class);
    rlShoppingCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShopping = Utils.findRequiredViewAsType(source, R.id.iv_shopping, "field 'ivShopping'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_shopping_buy, "field 'tvShoppingBuy' and method 'onClick'");
    target.tvShoppingBuy = Utils.castView(view, R.id.tv_shopping_buy, "field 'tvShoppingBuy'", TextView.class);
    tvShoppingBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llShoppingLaundry = Utils.findRequiredViewAsType(source, R.id.ll_shopping_laundry, "field 'llShoppingLaundry'", LinearLayout.class);
    target.tvBadgeCount = Utils.findRequiredViewAsType(source, R.id.tv_badge_count, "field 'tvBadgeCount'", TextView.class);
    target.flBadge = Utils.findRequiredViewAsType(source, R.id.fl_badge, "field 'flBadge'", FrameLayout.class);
    // The layout view must be a Button to match the field type.
    target.viewTransparent = Utils.findRequiredViewAsType(source, R.id.view_transparent, "field 'viewTransparent'", Button.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.rlShoppingCarSecond = Utils.findRequiredViewAsType(source, R.id.rl_shopping_car_second, "field 'rlShoppingCarSecond'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaundryActivity target = this.target;
    // A second call throws, since the first one nulls target.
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

    // The listeners are removed so the views no longer hold a reference back to the activity
    // through the captured target.
    rlShoppingCarClickView.setOnClickListener(null);
    rlShoppingCarClickView = null;
    tvShoppingBuyClickView.setOnClickListener(null);
    tvShoppingBuyClickView = null;
  }
}
