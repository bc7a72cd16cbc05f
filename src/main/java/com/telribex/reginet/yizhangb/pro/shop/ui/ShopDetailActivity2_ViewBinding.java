/*
 * Wires the views of a shop-detail activity's layout into that activity's fields, and sends clicks
 * on seven of those views to its onViewClicked method. The two-argument constructor looks up each
 * id under a root view, checks and casts the view to the field's type, and assigns it. For
 * clickable views it also keeps the raw view in this class so the listener can be removed later.
 * unbind undoes all of this exactly once: it clears the activity's fields, detaches the listeners
 * and drops its own references. Both run on the main thread, and unbind must follow construction.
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

public class ShopDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ShopDetailActivity2 target;

  /**
   * One field per view that gets a click listener, kept only so unbind can detach that listener
   * and release the view.
   */
  private View tvGoodDetailCateView;
  private View ivGoodDetaiBackView;
  private View ivGoodDetaiShareView;
  private View llGoodDetailCollectView;
  private View tvGoodDetailShopCartView;
  private View tvGoodDetailBuyView;
  private View tvShopDetailCallKefuView;

  @UiThread
  public ShopDetailActivity2_ViewBinding(ShopDetailActivity2 target) {
    // Uses the window's decor view as the lookup root, so this form only works after the
    // activity's content view is set; before that, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity2_ViewBinding(final ShopDetailActivity2 target, View source) {
    // A lookup that fails throws out of the constructor, leaving any activity fields assigned
    // before it already set.
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class, and the quoted text names the field in that error message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_img, "field 'iv'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_good_detail, "field 'llTitle'", RelativeLayout.class);
    target.llOffset = Utils.findRequiredViewAsType(source, R.id.ll_offset, "field 'llOffset'", LinearLayout.class);
    target.ivCollectSelect = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_collect_select, "field 'ivCollectSelect'", ImageView.class);
    target.ivCollectUnSelect = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_collect_unselect, "field 'ivCollectUnSelect'", ImageView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_title_good, "field 'tvGoodTitle'", TextView.class);
    target.nlvImgs = Utils.findRequiredViewAsType(source, R.id.nlv_good_detial_imgs, "field 'nlvImgs'", NoScrollListView.class);
    target.shopDetailTitle = Utils.findRequiredViewAsType(source, R.id.shop_detail_title, "field 'shopDetailTitle'", TextView.class);
    target.shopDetailUnitPrice = Utils.findRequiredViewAsType(source, R.id.shop_detail_unit_price, "field 'shopDetailUnitPrice'", TextView.class);
    target.shopDetailNowPrice = Utils.findRequiredViewAsType(source, R.id.shop_detail_now_price, "field 'shopDetailNowPrice'", TextView.class);
    target.tvGoodDetailDiscount = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_discount, "field 'tvGoodDetailDiscount'", TextView.class);
    target.llGoodDetailService = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_service, "field 'llGoodDetailService'", LinearLayout.class);
    target.rlGoodDetailJin = Utils.findRequiredViewAsType(source, R.id.rl_good_detail_jin, "field 'rlGoodDetailJin'", RelativeLayout.class);
    // Clickable views are fetched untyped first so that one instance can be cast for the activity
    // field, stored here for unbind, and given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate' and method 'onViewClicked'");
    target.tvGoodDetailCate = Utils.castView(view, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate'", TextView.class);
    tvGoodDetailCateView = view;
    // The debouncing listener ignores clicks on any debounced view until a reset posted to the
    // main thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked with the clicked view, so the activity can
        // only tell the seven sources apart from that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTalentDetailOpen = Utils.findRequiredViewAsType(source, R.id.tv_talent_detail_open, "field 'tvTalentDetailOpen'", TextView.class);
    target.nlv = Utils.findRequiredViewAsType(source, R.id.nlv_, "field 'nlv'", NoScrollListView.class);
    target.tvGoodDetailDaodi = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_daodi, "field 'tvGoodDetailDaodi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack' and method 'onViewClicked'");
    target.ivGoodDetaiBack = Utils.castView(view, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack'", ImageView.class);
    ivGoodDetaiBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGoodDetaiShop = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_shop, "field 'ivGoodDetaiShop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_good_detai_share, "field 'ivGoodDetaiShare' and method 'onViewClicked'");
    target.ivGoodDetaiShare = Utils.castView(view, R.id.iv_good_detai_share, "field 'ivGoodDetaiShare'", ImageView.class);
    ivGoodDetaiShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodDetailShop = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_shop, "field 'tvGoodDetailShop'", TextView.class);
    // Here the collect container itself takes clicks, while the two collect icons bound above only
    // get fields.
    view = Utils.findRequiredView(source, R.id.ll_good_detail_collect, "field 'llGoodDetailCollect' and method 'onViewClicked'");
    target.llGoodDetailCollect = Utils.castView(view, R.id.ll_good_detail_collect, "field 'llGoodDetailCollect'", LinearLayout.class);
    llGoodDetailCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart' and method 'onViewClicked'");
    target.tvGoodDetailShopCart = Utils.castView(view, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'", TextView.class);
    tvGoodDetailShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy' and method 'onViewClicked'");
    target.tvGoodDetailBuy = Utils.castView(view, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'", TextView.class);
    tvGoodDetailBuyView = view;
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
    tvShopDetailCallKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view under layout_top_food_detail_desc must be a TextView, or this last lookup throws
    // after all the earlier fields and listeners are already in place.
    target.tvShopTopFoodDetailDesc = Utils.findRequiredViewAsType(source, R.id.layout_top_food_detail_desc, "field 'tvShopTopFoodDetailDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be cleared at once while the rest of the method still
    // reaches the activity.
    ShopDetailActivity2 target = this.target;
    // A second unbind fails here with a clear message instead of a NullPointerException on the
    // already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops the activity from holding on to the bound views through
    // them.
    target.iv = null;
    target.llTitle = null;
    target.llOffset = null;
    target.ivCollectSelect = null;
    target.ivCollectUnSelect = null;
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

    // Each listener captured the final target from the constructor, so detaching it removes the
    // link from the view back to the activity.
    tvGoodDetailCateView.setOnClickListener(null);
    tvGoodDetailCateView = null;
    ivGoodDetaiBackView.setOnClickListener(null);
    ivGoodDetaiBackView = null;
    ivGoodDetaiShareView.setOnClickListener(null);
    ivGoodDetaiShareView = null;
    llGoodDetailCollectView.setOnClickListener(null);
    llGoodDetailCollectView = null;
    tvGoodDetailShopCartView.setOnClickListener(null);
    tvGoodDetailShopCartView = null;
    tvGoodDetailBuyView.setOnClickListener(null);
    tvGoodDetailBuyView = null;
    // Every stored view is released here, so adding a clickable view means adding a field, its
    // lines in the constructor and a matching pair of lines in this block.
    tvShopDetailCallKefuView.setOnClickListener(null);
    tvShopDetailCallKefuView = null;
  }
}
