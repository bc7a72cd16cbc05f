/*
 * Connects a ShopFragment to the views in its layout and clears those links again. The constructor
 * looks up each required view by id in the source view and stores it in the fragment's fields. It
 * also gives three views click listeners that call the fragment's onViewClicked. unbind nulls
 * those fields, removes the listeners, and may be called only once per binding.
 */
package com.telribex.reginet.yizhangb.pro.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.mingle.widget.LoadingView;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.MyScrollview;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as released.
   */
  private ShopFragment target;

  /**
   * This field and the two below keep the clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131756137;

  private View view2131756133;

  private View view2131756135;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted field description, if
    // the id is missing or the view has a different type.
    target.shopTop = Utils.findRequiredViewAsType(source, R.id.shop_top, "field 'shopTop'", RelativeLayout.class);
    target.firstpageRollVP = Utils.findRequiredViewAsType(source, R.id.firstpage_rollVP, "field 'firstpageRollVP'", RollPagerView.class);
    target.firstpageDaohang = Utils.findRequiredViewAsType(source, R.id.firstpage_daohang, "field 'firstpageDaohang'", RecyclerView.class);
    target.shopAdpic = Utils.findRequiredViewAsType(source, R.id.shop_adpic, "field 'shopAdpic'", RollPagerView.class);
    target.shopRecyclerFenlei = Utils.findRequiredViewAsType(source, R.id.shop_recycler_fenlei, "field 'shopRecyclerFenlei'", RecyclerView.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.bt_shop_look_more_1, "field 'btShopLookMore1' and method 'onViewClicked'");
    target.btShopLookMore1 = Utils.castView(view, R.id.bt_shop_look_more_1, "field 'btShopLookMore1'", Button.class);
    view2131756137 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_look_more_3, "field 'tvShopLookMore3' and method 'onViewClicked'");
    target.tvShopLookMore3 = Utils.castView(view, R.id.tv_shop_look_more_3, "field 'tvShopLookMore3'", TextView.class);
    view2131756133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShopNewsList = Utils.findRequiredViewAsType(source, R.id.rv_shop_news_list, "field 'rvShopNewsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_shop_look_more_2, "field 'btShopLookMore2' and method 'onViewClicked'");
    target.btShopLookMore2 = Utils.castView(view, R.id.bt_shop_look_more_2, "field 'btShopLookMore2'", Button.class);
    view2131756135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopScroll = Utils.findRequiredViewAsType(source, R.id.shop_scroll, "field 'shopScroll'", MyScrollview.class);
    target.shopLoadView = Utils.findRequiredViewAsType(source, R.id.shop_loadView, "field 'shopLoadView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment holds no views after unbinding.
    target.shopTop = null;
    target.firstpageRollVP = null;
    target.firstpageDaohang = null;
    target.shopAdpic = null;
    target.shopRecyclerFenlei = null;
    target.btShopLookMore1 = null;
    target.tvShopLookMore3 = null;
    target.rvShopNewsList = null;
    target.btShopLookMore2 = null;
    target.shopScroll = null;
    target.shopLoadView = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    view2131756137.setOnClickListener(null);
    view2131756137 = null;
    view2131756133.setOnClickListener(null);
    view2131756133 = null;
    view2131756135.setOnClickListener(null);
    view2131756135 = null;
  }
}
