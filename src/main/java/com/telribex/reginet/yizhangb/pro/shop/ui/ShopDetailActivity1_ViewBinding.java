/*
 * Finds every view the ShopDetailActivity1 screen uses under a given root view, stores each in the
 * matching activity field, and sends clicks on four of those views to the activity's
 * onViewClicked. The binding keeps the activity and the four clickable views from construction
 * until unbind. unbind clears every field it set, detaches the four click listeners and drops its
 * own references. A second unbind call throws, because the stored target is already null by then.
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
import com.telribex.reginet.yizhangb.view.GradationScrollView;
import com.telribex.reginet.yizhangb.view.NoScrollListView;
import com.telribex.reginet.yizhangb.view.ScrollViewContainer;
import com.youth.banner.Banner;

/**
 * The activity keeps this object as its Unbinder and calls unbind once its views must no longer be
 * reached through its fields.
 */
public class ShopDetailActivity1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses this to detect a second call.
   */
  private ShopDetailActivity1 target;

  /**
   * Keeps the four clickable views so unbind can remove their listeners without searching the view
   * tree again.
   */
  private View viewTvGoodDetailCate;
  private View viewIvGoodDetaiBack;
  private View viewTvGoodDetailShopCart;
  private View viewTvShopDetailCallKefu;

  @UiThread
  public ShopDetailActivity1_ViewBinding(ShopDetailActivity1 target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity1_ViewBinding(final ShopDetailActivity1 target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class; the quoted
    // text only appears in the exception thrown when the id is missing or the view has another
    // type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", GradationScrollView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_img, "field 'iv'", ImageView.class);
    target.llOffset = Utils.findRequiredViewAsType(source, R.id.ll_offset, "field 'llOffset'", LinearLayout.class);
    target.shopDetailTitle = Utils.findRequiredViewAsType(source, R.id.shop_detail_title, "field 'shopDetailTitle'", TextView.class);
    target.shopDetailUnitPrice = Utils.findRequiredViewAsType(source, R.id.shop_detail_unit_price, "field 'shopDetailUnitPrice'", TextView.class);
    target.shopDetailNowPrice = Utils.findRequiredViewAsType(source, R.id.shop_detail_now_price, "field 'shopDetailNowPrice'", TextView.class);
    target.tvGoodDetailDiscount = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_discount, "field 'tvGoodDetailDiscount'", TextView.class);
    target.llGoodDetailService = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_service, "field 'llGoodDetailService'", LinearLayout.class);
    target.rlGoodDetailJin = Utils.findRequiredViewAsType(source, R.id.rl_good_detail_jin, "field 'rlGoodDetailJin'", RelativeLayout.class);
    // Clickable views are fetched uncast first so the same reference can be cast into the activity
    // field and also kept in the binding for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate' and method 'onViewClicked'");
    target.tvGoodDetailCate = Utils.castView(view, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate'", TextView.class);
    viewTvGoodDetailCate = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same activity method; the activity tells the views apart by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvTalentDetailOpen = Utils.findRequiredViewAsType(source, R.id.tv_talent_detail_open, "field 'tvTalentDetailOpen'", TextView.class);
    target.nlv = Utils.findRequiredViewAsType(source, R.id.nlv_, "field 'nlv'", NoScrollListView.class);
    target.tvGoodDetailTuodong = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_tuodong, "field 'tvGoodDetailTuodong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack' and method 'onViewClicked'");
    target.ivGoodDetaiBack = Utils.castView(view, R.id.iv_good_detai_back, "field 'ivGoodDetaiBack'", ImageView.class);
    viewIvGoodDetaiBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerShopDetailTop = Utils.findRequiredViewAsType(source, R.id.banner_shop_detail_top, "field 'bannerShopDetailTop'", Banner.class);
    // The layout entry with this id must really be a RelativeLayout; any other type makes the cast
    // fail here, when the binding is built, rather than later on first use.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_good_detail, "field 'llTitle'", RelativeLayout.class);
    // The declared classes must match the views the layout inflates, or construction throws at
    // this line.
    target.container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'container'", ScrollViewContainer.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_title_good, "field 'tvGoodTitle'", TextView.class);
    target.tvGoodDetailShop = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_shop, "field 'tvGoodDetailShop'", TextView.class);
    target.ivGoodDetaiShop = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_shop, "field 'ivGoodDetaiShop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart' and method 'onViewClicked'");
    target.tvGoodDetailShopCart = Utils.castView(view, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'", TextView.class);
    viewTvGoodDetailShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodDetailBuy = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'", TextView.class);
    target.llGoodDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_bottom, "field 'llGoodDetailBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_detail_call_kefu, "field 'tvShopDetailCallKefu' and method 'onViewClicked'");
    target.tvShopDetailCallKefu = Utils.castView(view, R.id.tv_shop_detail_call_kefu, "field 'tvShopDetailCallKefu'", TextView.class);
    viewTvShopDetailCallKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nlvImgs = Utils.findRequiredViewAsType(source, R.id.nlv_good_detial_imgs, "field 'nlvImgs'", NoScrollListView.class);
    target.tvGoodDetailDaodi = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_daodi, "field 'tvGoodDetailDaodi'", TextView.class);
    target.wvShopBottom = Utils.findRequiredViewAsType(source, R.id.wv_shop_bottom, "field 'wvShopBottom'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field so the remaining lines can still
    // reach the activity.
    ShopDetailActivity1 target = this.target;
    // Reached on any call after the first, since the line below clears the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from keeping views alive after unbind.
    target.scrollView = null;
    target.iv = null;
    target.llOffset = null;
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
    target.ivGoodDetaiBack = null;
    target.bannerShopDetailTop = null;
    target.llTitle = null;
    target.container = null;
    target.tvGoodTitle = null;
    target.tvGoodDetailShop = null;
    target.ivGoodDetaiShop = null;
    target.tvGoodDetailShopCart = null;
    target.tvGoodDetailBuy = null;
    target.llGoodDetailBottom = null;
    target.tvShopDetailCallKefu = null;
    target.nlvImgs = null;
    target.tvGoodDetailDaodi = null;
    target.wvShopBottom = null;

    // The listeners capture the activity, so removing them keeps the kept views from holding it;
    // these fields are set in the constructor, so they are non-null on the first unbind call.
    viewTvGoodDetailCate.setOnClickListener(null);
    viewTvGoodDetailCate = null;
    viewIvGoodDetaiBack.setOnClickListener(null);
    viewIvGoodDetaiBack = null;
    viewTvGoodDetailShopCart.setOnClickListener(null);
    viewTvGoodDetailShopCart = null;
    viewTvShopDetailCallKefu.setOnClickListener(null);
    viewTvShopDetailCallKefu = null;
  }
}
