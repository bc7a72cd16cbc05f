/*
 * Binds the activity's view fields to views looked up by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root. Each
 * lookup is required, so a missing id or a wrong view type fails while binding, with the field
 * name in the error.
 */
package com.telribex.reginet.yizhangb.program.shop.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;

public class ShopSupermarketListActivity_ViewBinding implements Unbinder {
    private ShopSupermarketListActivity target;

    public ShopSupermarketListActivity_ViewBinding(ShopSupermarketListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopSupermarketListActivity_ViewBinding(ShopSupermarketListActivity target, View source) {
        this.target = target;

        target.rvShopFoodsList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvShopFoodsList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.first_refreshLayout, "field 'refreshLayout'", VpRefreshLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.tvBadgeCount = Utils.findRequiredViewAsType(source, R.id.tv_badge_count, "field 'tvBadgeCount'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopSupermarketListActivity target = this.target;
        // target is cleared before the fields are, so unbind works once; a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Releasing the activity reference lets it be collected even if this binding object is
        // still held.
        this.target = null;

        target.rvShopFoodsList = null;
        target.refreshLayout = null;
        target.llEmpty = null;
        target.rlParent = null;
        target.tvBadgeCount = null;
    }
}
