/*
 * Finds the three views of ShopOtherFragment by id in the inflated view and assigns them to its
 * fields, failing if a view is missing or has the wrong type; unbind sets them back to null.
 */
package com.telribex.reginet.yizhangb.program.shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.youth.banner.Banner;

public class ShopOtherFragment_ViewBinding implements Unbinder {
  private ShopOtherFragment target;

  public ShopOtherFragment_ViewBinding(ShopOtherFragment target, View source) {
    this.target = target;

    target.bannerShop = Utils.findRequiredViewAsType(source, R.id.banner_shop_fragment_foods, "field 'bannerShop'", Banner.class);
    target.rvShopFoodsList = Utils.findRequiredViewAsType(source, R.id.rv_shop_foods_list, "field 'rvShopFoodsList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.first_refreshLayout, "field 'refreshLayout'", VpRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call reaches the
    // IllegalStateException.
    this.target = null;

    target.bannerShop = null;
    target.rvShopFoodsList = null;
    target.refreshLayout = null;
  }
}
