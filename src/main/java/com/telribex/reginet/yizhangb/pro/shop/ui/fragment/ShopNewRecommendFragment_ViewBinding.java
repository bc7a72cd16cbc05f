/*
 * Connects ShopNewRecommendFragment to its inflated layout. The constructor looks up each bound
 * view by id and stores it in the fragment's field. It also makes the three "more" rows call
 * onViewClicked through a DebouncingOnClickListener. unbind undoes this by clearing every field
 * and the three click listeners, and a second call to unbind throws IllegalStateException.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.youth.banner.Banner;

public class ShopNewRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fragment's fields can be cleared; null means the bindings are already
   * gone.
   */
  private ShopNewRecommendFragment target;

  /**
   * Keeps the ll_new_thing_more row so unbind can detach its click listener.
   */
  private View view2131756147;

  /**
   * Keeps the ll_zhuan_thing_more row so unbind can detach its click listener.
   */
  private View view2131756149;

  /**
   * Keeps the ll_love_more row so unbind can detach its click listener.
   */
  private View view2131756151;

  @UiThread
  public ShopNewRecommendFragment_ViewBinding(final ShopNewRecommendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or has the wrong type, so a layout change shows up at bind time.
    target.rvShop1 = Utils.findRequiredViewAsType(source, R.id.rv_shop_1, "field 'rvShop1'", RecyclerView.class);
    target.rvShop2 = Utils.findRequiredViewAsType(source, R.id.rv_shop_2, "field 'rvShop2'", RecyclerView.class);
    target.rvShop3 = Utils.findRequiredViewAsType(source, R.id.rv_shop_3, "field 'rvShop3'", RecyclerView.class);
    target.bannerShopTop = Utils.findRequiredViewAsType(source, R.id.banner_shop_top, "field 'bannerShopTop'", Banner.class);
    // The row is found once as a plain View, cast into the field, and also kept so that its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ll_new_thing_more, "field 'llNewThingMore' and method 'onViewClicked'");
    target.llNewThingMore = Utils.castView(view, R.id.ll_new_thing_more, "field 'llNewThingMore'", LinearLayout.class);
    view2131756147 = view;
    // The debouncing listener drops clicks that follow too closely after one another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShopNew1 = Utils.findRequiredViewAsType(source, R.id.iv_shop_new_1, "field 'ivShopNew1'", ImageView.class);
    target.ivShopNew2 = Utils.findRequiredViewAsType(source, R.id.iv_shop_new_2, "field 'ivShopNew2'", ImageView.class);
    target.ivShopNew3 = Utils.findRequiredViewAsType(source, R.id.iv_shop_new_3, "field 'ivShopNew3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhuan_thing_more, "field 'llZhuanThingMore' and method 'onViewClicked'");
    target.llZhuanThingMore = Utils.castView(view, R.id.ll_zhuan_thing_more, "field 'llZhuanThingMore'", LinearLayout.class);
    view2131756149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_love_more, "field 'llLoveMore' and method 'onViewClicked'");
    target.llLoveMore = Utils.castView(view, R.id.ll_love_more, "field 'llLoveMore'", LinearLayout.class);
    view2131756151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.news_refreshLayout, "field 'refreshLayout'", VpRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopNewRecommendFragment target = this.target;
    // Calling unbind a second time throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShop1 = null;
    target.rvShop2 = null;
    target.rvShop3 = null;
    target.bannerShopTop = null;
    target.llNewThingMore = null;
    target.ivShopNew1 = null;
    target.ivShopNew2 = null;
    target.ivShopNew3 = null;
    target.llZhuanThingMore = null;
    target.llLoveMore = null;
    target.refreshLayout = null;

    // Detaching the listeners stops the rows from calling into the fragment after unbind.
    view2131756147.setOnClickListener(null);
    view2131756147 = null;
    view2131756149.setOnClickListener(null);
    view2131756149 = null;
    view2131756151.setOnClickListener(null);
    view2131756151 = null;
  }
}
