/*
 * Binds the fragment's banner, product list and refresh layout from its root view, and clears
 * those fields on unbind.
 */
package com.telribex.reginet.yizhangb.program.shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.youth.banner.Banner;

public class ShopSupermarketDetailFragment_ViewBinding implements Unbinder {
    private ShopSupermarketDetailFragment target;

    public ShopSupermarketDetailFragment_ViewBinding(ShopSupermarketDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, and the field
        // name appears in the message.
        target.bannerShop = Utils.findRequiredViewAsType(source, R.id.banner_shop_fragment_foods, "field 'bannerShop'", Banner.class);
        target.rvShopFoodsList = Utils.findRequiredViewAsType(source, R.id.rv_shop_foods_list, "field 'rvShopFoodsList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.first_refreshLayout, "field 'refreshLayout'", VpRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShopSupermarketDetailFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerShop = null;
        target.rvShopFoodsList = null;
        target.refreshLayout = null;
    }
}
