/*
 * Looks up the banner, the grid and the refresh layout by id in an inflated view, stores them in
 * the fragment's fields, and nulls them again on unbind. Each lookup fails with an error naming
 * the field when the view is missing or has the wrong type.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.youth.banner.Banner;

public class ShopFoodFragment_ViewBinding implements Unbinder {
  private ShopFoodFragment target;

  @UiThread
  public ShopFoodFragment_ViewBinding(ShopFoodFragment target, View source) {
    this.target = target;

    target.bannerShop = Utils.findRequiredViewAsType(source, R.id.banner_shop_fragment_foods, "field 'bannerShop'", Banner.class);
    target.rvShopFoodsList = Utils.findRequiredViewAsType(source, R.id.rv_shop_foods_list, "field 'rvShopFoodsList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.first_refreshLayout, "field 'refreshLayout'", VpRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFoodFragment target = this.target;
    // A second unbind throws because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerShop = null;
    target.rvShopFoodsList = null;
    target.refreshLayout = null;
  }
}
