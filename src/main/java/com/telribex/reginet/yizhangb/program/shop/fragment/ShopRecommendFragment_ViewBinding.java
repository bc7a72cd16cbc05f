/*
 * Connects ShopRecommendFragment to its layout. The constructor looks up each required view by id
 * in source, checks its type and stores it in a field of the fragment. The three "more" containers
 * also get debouncing click listeners that call onViewClicked. unbind undoes this: it clears the
 * fields, removes those listeners and refuses a second call.
 */
package com.telribex.reginet.yizhangb.program.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.youth.banner.Banner;

public class ShopRecommendFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind sets it to null; a null value marks the binding as already
     * cleared.
     */
    private ShopRecommendFragment target;

    /**
     * The raw "more" views are kept so that unbind can remove their click listeners.
     */
    private View llNewThingMoreView;
    private View llZhuanThingMoreView;
    private View llLoveMoreView;

    public ShopRecommendFragment_ViewBinding(final ShopRecommendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
        // type; the text argument names the field in that error.
        target.bannerShopTop = Utils.findRequiredViewAsType(source, R.id.banner_shop_top, "field 'bannerShopTop'", Banner.class);
        target.iv_shop_activity = Utils.findRequiredViewAsType(source, R.id.iv_shop_index_activity, "field 'iv_shop_activity'", ImageView.class);
        View view;
        // The view is looked up and cast in separate steps because the uncast view is still needed
        // to attach the click listener.
        view = Utils.findRequiredView(source, R.id.ll_new_thing_more, "field 'llNewThingMore' and method 'onViewClicked'");
        target.llNewThingMore = Utils.castView(view, R.id.ll_new_thing_more, "field 'llNewThingMore'", LinearLayout.class);
        llNewThingMoreView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivShopNew1 = Utils.findRequiredViewAsType(source, R.id.iv_shop_new_1, "field 'ivShopNew1'", ImageView.class);
        target.ivShopNew2 = Utils.findRequiredViewAsType(source, R.id.iv_shop_new_2, "field 'ivShopNew2'", ImageView.class);
        target.ivShopNew3 = Utils.findRequiredViewAsType(source, R.id.iv_shop_new_3, "field 'ivShopNew3'", ImageView.class);
        target.rvShop1 = Utils.findRequiredViewAsType(source, R.id.rv_shop_1, "field 'rvShop1'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_zhuan_thing_more, "field 'llZhuanThingMore' and method 'onViewClicked'");
        target.llZhuanThingMore = Utils.castView(view, R.id.ll_zhuan_thing_more, "field 'llZhuanThingMore'", LinearLayout.class);
        llZhuanThingMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvShop2 = Utils.findRequiredViewAsType(source, R.id.rv_shop_2, "field 'rvShop2'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_love_more, "field 'llLoveMore' and method 'onViewClicked'");
        target.llLoveMore = Utils.castView(view, R.id.ll_love_more, "field 'llLoveMore'", LinearLayout.class);
        llLoveMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvShop3 = Utils.findRequiredViewAsType(source, R.id.rv_shop_3, "field 'rvShop3'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.news_refreshLayout, "field 'refreshLayout'", VpRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShopRecommendFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are set to null so the fragment's null checks, such as the one in initBanner,
        // find no views after unbinding.
        target.bannerShopTop = null;
        target.iv_shop_activity = null;
        target.llNewThingMore = null;
        target.ivShopNew1 = null;
        target.ivShopNew2 = null;
        target.ivShopNew3 = null;
        target.rvShop1 = null;
        target.llZhuanThingMore = null;
        target.rvShop2 = null;
        target.llLoveMore = null;
        target.rvShop3 = null;
        target.refreshLayout = null;

        // Removing the listeners means these views no longer reference the fragment through their
        // click handlers.
        llNewThingMoreView.setOnClickListener(null);
        llNewThingMoreView = null;
        llZhuanThingMoreView.setOnClickListener(null);
        llZhuanThingMoreView = null;
        llLoveMoreView.setOnClickListener(null);
        llLoveMoreView = null;
    }
}
