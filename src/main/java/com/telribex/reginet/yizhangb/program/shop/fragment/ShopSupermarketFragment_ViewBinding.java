/*
 * Connects the fragment's annotated view fields to the inflated layout and disconnects them later.
 * The constructor looks up each of the eight views by id and assigns it to the target, so the
 * fragment can use them as soon as binding ends. unbind clears those fields and drops the target
 * reference, and the view layout may be discarded afterwards.
 */
package com.telribex.reginet.yizhangb.program.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.youth.banner.Banner;

public class ShopSupermarketFragment_ViewBinding implements Unbinder {
    private ShopSupermarketFragment target;

    @UiThread
    public ShopSupermarketFragment_ViewBinding(ShopSupermarketFragment target, View source) {
        this.target = target;

        target.bannerShop = Utils.findRequiredViewAsType(source, R.id.banner_shop_top, "field 'bannerShop'", Banner.class);
        target.rvSupermarket = Utils.findRequiredViewAsType(source, R.id.rv_supermarket, "field 'rvSupermarket'", RecyclerView.class);
        target.ivShopNew1 = Utils.findRequiredViewAsType(source, R.id.iv_shop_new_1, "field 'ivShopNew1'", ImageView.class);
        target.ivShopNew2 = Utils.findRequiredViewAsType(source, R.id.iv_shop_new_2, "field 'ivShopNew2'", ImageView.class);
        target.ivShopNew3 = Utils.findRequiredViewAsType(source, R.id.iv_shop_new_3, "field 'ivShopNew3'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.news_refreshLayout, "field 'refreshLayout'", VpRefreshLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSupermarketFragment target = this.target;
        // A second unbind is rejected because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, handler code that touches these fields without a null check, as initBanner
        // has for bannerShop, would throw.
        target.bannerShop = null;
        target.rvSupermarket = null;
        target.ivShopNew1 = null;
        target.ivShopNew2 = null;
        target.ivShopNew3 = null;
        target.refreshLayout = null;
        target.tvInfo = null;
        target.rvRecommend = null;
    }
}
