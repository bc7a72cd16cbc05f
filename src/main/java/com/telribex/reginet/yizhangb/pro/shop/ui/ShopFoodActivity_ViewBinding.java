/*
 * Connects ShopFoodActivity's annotated fields to views found by id under a root view. It also
 * gives seven of those views a debounced click listener that forwards to the activity's
 * onViewClicked. Each clickable view is also kept in a field of its own so unbind can detach its
 * listener later. unbind undoes the work: it drops the activity reference, nulls every view field
 * on the activity and removes those listeners. After that, a second unbind call throws.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.NoScrollListView;
import com.youth.banner.Banner;

public class ShopFoodActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; a null value marks the binding as already
     * cleared.
     */
    private ShopFoodActivity target;

    /**
     * These seven fields keep the clickable views found in the constructor, so unbind can clear
     * their listeners without looking them up again.
     */
    private View view2131756451;
    private View view2131755654;
    private View view2131755657;
    private View view2131755661;
    private View view2131755664;
    private View view2131755665;
    private View view2131755659;

    /**
     * Uses the window's decor view as the search root, so every bound id must exist somewhere in
     * the activity's content.
     */
    @UiThread
    public ShopFoodActivity_ViewBinding(ShopFoodActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each view under source. The required lookups fail with an exception naming the
     * field if an id is missing or the view has another type, so the layout and the field types
     * must agree.
     */
    @UiThread
    public ShopFoodActivity_ViewBinding(final ShopFoodActivity target, View source) {
        this.target = target;

        View view;
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_img, "field 'iv'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_good_detail, "field 'llTitle'", RelativeLayout.class);
        target.llOffset = Utils.findRequiredViewAsType(source, R.id.ll_offset, "field 'llOffset'", LinearLayout.class);
        target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_title_good, "field 'tvGoodTitle'", TextView.class);
        target.nlvImgs = Utils.findRequiredViewAsType(source, R.id.nlv_good_detial_imgs, "field 'nlvImgs'", NoScrollListView.class);
        target.shopDetailTitle = Utils.findRequiredViewAsType(source, R.id.shop_detail_title, "field 'shopDetailTitle'", TextView.class);
        target.shopDetailUnitPrice = Utils.findRequiredViewAsType(source, R.id.shop_detail_unit_price, "field 'shopDetailUnitPrice'", TextView.class);
        target.shopDetailNowPrice = Utils.findRequiredViewAsType(source, R.id.shop_detail_now_price, "field 'shopDetailNowPrice'", TextView.class);
        target.tvGoodDetailDiscount = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_discount, "field 'tvGoodDetailDiscount'", TextView.class);
        target.llGoodDetailService = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_service, "field 'llGoodDetailService'", LinearLayout.class);
        target.rlGoodDetailJin = Utils.findRequiredViewAsType(source, R.id.rl_good_detail_jin, "field 'rlGoodDetailJin'", RelativeLayout.class);
        // For each clickable view, the view is found once, cast for its field, kept for unbind and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate' and method 'onViewClicked'");
        target.tvGoodDetailCate = Utils.castView(view, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate'", TextView.class);
        view2131756451 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
        // quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTalentDetailOpen = Utils.findRequiredViewAsType(source, R.id.tv_talent_detail_open, "field 'tvTalentDetailOpen'", TextView.class);
        target.nlv = Utils.findRequiredViewAsType(source, R.id.nlv_, "field 'nlv'", NoScrollListView.class);
        target.tvGoodDetailTuodong = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_tuodong, "field 'tvGoodDetailTuodong'", TextView.class);
        target.tvGoodDetailDaodi = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_daodi, "field 'tvGoodDetailDaodi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack' and method 'onViewClicked'");
        target.ivGoodDetaiBack = Utils.castView(view, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack'", ImageView.class);
        view2131755654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivGoodDetaiShop = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_shop, "field 'ivGoodDetaiShop'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_good_detai_share, "field 'ivGoodDetaiShare' and method 'onViewClicked'");
        target.ivGoodDetaiShare = Utils.castView(view, R.id.iv_good_detai_share, "field 'ivGoodDetaiShare'", ImageView.class);
        view2131755657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGoodDetailShop = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_shop, "field 'tvGoodDetailShop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_good_detail_collect, "field 'llGoodDetailCollect' and method 'onViewClicked'");
        target.llGoodDetailCollect = Utils.castView(view, R.id.ll_good_detail_collect, "field 'llGoodDetailCollect'", LinearLayout.class);
        view2131755661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart' and method 'onViewClicked'");
        target.tvGoodDetailShopCart = Utils.castView(view, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'", TextView.class);
        view2131755664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy' and method 'onViewClicked'");
        target.tvGoodDetailBuy = Utils.castView(view, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'", TextView.class);
        view2131755665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llGoodDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_bottom, "field 'llGoodDetailBottom'", LinearLayout.class);
        target.bannerShopDetailTop = Utils.findRequiredViewAsType(source, R.id.banner_shop_detail_top, "field 'bannerShopDetailTop'", Banner.class);
        target.wvShopBottom = Utils.findRequiredViewAsType(source, R.id.wv_shop_bottom, "field 'wvShopBottom'", WebView.class);
        view = Utils.findRequiredView(source, R.id.tv_shop_detail_call_kefu, "field 'tvShopDetailCallKefu' and method 'onViewClicked'");
        target.tvShopDetailCallKefu = Utils.castView(view, R.id.tv_shop_detail_call_kefu, "field 'tvShopDetailCallKefu'", TextView.class);
        view2131755659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShopTopFoodDetailDesc = Utils.findRequiredViewAsType(source, R.id.layout_top_food_detail_desc, "field 'tvShopTopFoodDetailDesc'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopFoodActivity target = this.target;
        // A second unbind finds target null and throws, so callers must call it at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first, so this binding no longer references the activity even while the fields
        // below are being cleared.
        this.target = null;

        // Nulling each field removes the activity's references to the views it was bound to.
        target.iv = null;
        target.llTitle = null;
        target.llOffset = null;
        target.tvGoodTitle = null;
        target.nlvImgs = null;
        target.shopDetailTitle = null;
        target.shopDetailUnitPrice = null;
        target.shopDetailNowPrice = null;
        target.tvGoodDetailDiscount = null;
        target.llGoodDetailService = null;
        target.rlGoodDetailJin = null;
        target.tvGoodDetailCate = null;
        target.tvTalentDetailOpen = null;
        target.nlv = null;
        target.tvGoodDetailTuodong = null;
        target.tvGoodDetailDaodi = null;
        target.ivGoodDetaiBack = null;
        target.ivGoodDetaiShop = null;
        target.ivGoodDetaiShare = null;
        target.tvGoodDetailShop = null;
        target.llGoodDetailCollect = null;
        target.tvGoodDetailShopCart = null;
        target.tvGoodDetailBuy = null;
        target.llGoodDetailBottom = null;
        target.bannerShopDetailTop = null;
        target.wvShopBottom = null;
        target.tvShopDetailCallKefu = null;
        target.tvShopTopFoodDetailDesc = null;

        // Each listener captures the activity, so removing it breaks the view's path back to the
        // activity.
        view2131756451.setOnClickListener(null);
        view2131756451 = null;
        view2131755654.setOnClickListener(null);
        view2131755654 = null;
        view2131755657.setOnClickListener(null);
        view2131755657 = null;
        view2131755661.setOnClickListener(null);
        view2131755661 = null;
        view2131755664.setOnClickListener(null);
        view2131755664 = null;
        view2131755665.setOnClickListener(null);
        view2131755665 = null;
        view2131755659.setOnClickListener(null);
        view2131755659 = null;
    }
}
