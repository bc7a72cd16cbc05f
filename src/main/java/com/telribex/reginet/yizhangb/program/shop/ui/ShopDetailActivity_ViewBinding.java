/*
 * Connects ShopDetailActivity's fields to views looked up by id under a root view, and sends
 * clicks on five of them to the activity's single onViewClicked, which must tell them apart by the
 * view passed in. All binding happens in the constructor; unbind later nulls the activity's fields
 * and detaches the listeners, and can run only once. Three clickable views are also stored on the
 * activity, while the collect and customer-service views are kept only here for unbinding.
 */
package com.telribex.reginet.yizhangb.program.shop.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.youth.banner.Banner;

/**
 * Binds ShopDetailActivity's views and routes its bottom-bar clicks to onViewClicked.
 */
public class ShopDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private ShopDetailActivity target;

    /**
     * Held so unbind can remove listeners, including from views the activity has no field for.
     */
    private View viewTvGoodDetailCate;
    private View viewTvGoodDetailShopCart;
    private View viewTvGoodDetailBuy;
    private View viewLlGoodDetailCollect;
    private View viewTvShopDetailCallKefu;

    public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
        // For an activity the root is the window's decor view, so every id in the content layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found first, cast into the field where there is one,
        // kept for unbind, then given a listener.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.shopDetailTitle = Utils.findRequiredViewAsType(source, R.id.shop_detail_title, "field 'shopDetailTitle'", TextView.class);
        target.shopDetailNowPrice = Utils.findRequiredViewAsType(source, R.id.shop_detail_now_price, "field 'shopDetailNowPrice'", TextView.class);
        target.bannerShopDetailTop = Utils.findRequiredViewAsType(source, R.id.banner_shop_detail_top, "field 'bannerShopDetailTop'", Banner.class);
        target.llGoodDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_bottom, "field 'llGoodDetailBottom'", LinearLayout.class);
        target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.tvShopTopFoodDetailDesc = Utils.findRequiredViewAsType(source, R.id.layout_top_food_detail_desc, "field 'tvShopTopFoodDetailDesc'", TextView.class);
        target.wvShopBottom = Utils.findRequiredViewAsType(source, R.id.wv_shop_bottom, "field 'wvShopBottom'", WebView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.tvGoodDetailDiscount = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_discount, "field 'tvGoodDetailDiscount'", TextView.class);
        // The description names both the field and the method, so a missing view reports
        // everything that depended on it.
        view = Utils.findRequiredView(source, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate' and method 'onViewClicked'");
        target.tvGoodDetailCate = Utils.castView(view, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate'", TextView.class);
        viewTvGoodDetailCate = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart' and method 'onViewClicked'");
        target.tvGoodDetailShopCart = Utils.castView(view, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'", TextView.class);
        viewTvGoodDetailShopCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy' and method 'onViewClicked'");
        target.tvGoodDetailBuy = Utils.castView(view, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'", TextView.class);
        viewTvGoodDetailBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRecommed = Utils.findRequiredViewAsType(source, R.id.ll_recommed, "field 'llRecommed'", LinearLayout.class);
        // Only the click is bound here; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.ll_good_detail_collect, "method 'onViewClicked'");
        viewLlGoodDetailCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_detail_call_kefu, "method 'onViewClicked'");
        viewTvShopDetailCallKefu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must run only once the activity no longer uses these views; afterwards its bound fields read
     * null.
     */
    @Override
    public void unbind() {
        ShopDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above still trips on a later call even if a line
        // below throws.
        this.target = null;

        target.shopDetailTitle = null;
        target.shopDetailNowPrice = null;
        target.bannerShopDetailTop = null;
        target.llGoodDetailBottom = null;
        target.tvPromotion = null;
        target.tvFreight = null;
        target.tvShopTopFoodDetailDesc = null;
        target.wvShopBottom = null;
        target.tvWeight = null;
        target.rvRecommend = null;
        target.tvGoodDetailDiscount = null;
        target.tvGoodDetailCate = null;
        target.tvGoodDetailShopCart = null;
        target.tvGoodDetailBuy = null;
        target.llRecommed = null;

        // Removing each listener breaks the link from view to listener; those listeners hold the
        // activity through the captured target.
        viewTvGoodDetailCate.setOnClickListener(null);
        viewTvGoodDetailCate = null;
        viewTvGoodDetailShopCart.setOnClickListener(null);
        viewTvGoodDetailShopCart = null;
        viewTvGoodDetailBuy.setOnClickListener(null);
        viewTvGoodDetailBuy = null;
        viewLlGoodDetailCollect.setOnClickListener(null);
        viewLlGoodDetailCollect = null;
        viewTvShopDetailCallKefu.setOnClickListener(null);
        viewTvShopDetailCallKefu = null;
    }
}
