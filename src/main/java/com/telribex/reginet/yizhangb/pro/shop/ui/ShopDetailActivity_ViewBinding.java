/*
 * Binds the views of a shop-detail activity's layout to the activity's fields, including a
 * gradation scroll view, a scroll container and a list view, and sends clicks on five of those
 * views to its onViewClicked method. The constructor finds each id under a root view, checks and
 * casts the type, and assigns the field. For clickable views it also stores the view in this
 * class. unbind runs exactly once: it clears the activity's fields, then removes the stored
 * listeners and references. Both belong on the main thread, and unbind must follow construction.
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

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind nulls this field, which marks the binding as cleared.
   */
  private ShopDetailActivity target;

  /**
   * References kept only for the five views that get a click listener, so unbind can remove those
   * listeners.
   */
  private View tvGoodDetailCateView;
  private View ivGoodDetaiBackView;
  private View ivGoodDetaiShareView;
  private View tvGoodDetailShopCartView;
  private View tvShopDetailCallKefuView;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // This convenience form uses the decor view as the root, so it must be called after
    // setContentView; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is not of the named class, and the
    // quoted field name appears in the error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", GradationScrollView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_img, "field 'iv'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_good_detail, "field 'llTitle'", RelativeLayout.class);
    target.llOffset = Utils.findRequiredViewAsType(source, R.id.ll_offset, "field 'llOffset'", LinearLayout.class);
    target.ivCollectSelect = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_collect_select, "field 'ivCollectSelect'", ImageView.class);
    target.ivCollectUnSelect = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_collect_unselect, "field 'ivCollectUnSelect'", ImageView.class);
    // The sv_container id must hold a ScrollViewContainer or a subclass of it, or the cast check
    // fails.
    target.container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'container'", ScrollViewContainer.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_title_good, "field 'tvGoodTitle'", TextView.class);
    target.nlvImgs = Utils.findRequiredViewAsType(source, R.id.nlv_good_detial_imgs, "field 'nlvImgs'", NoScrollListView.class);
    target.shopDetailTitle = Utils.findRequiredViewAsType(source, R.id.shop_detail_title, "field 'shopDetailTitle'", TextView.class);
    target.shopDetailUnitPrice = Utils.findRequiredViewAsType(source, R.id.shop_detail_unit_price, "field 'shopDetailUnitPrice'", TextView.class);
    target.shopDetailNowPrice = Utils.findRequiredViewAsType(source, R.id.shop_detail_now_price, "field 'shopDetailNowPrice'", TextView.class);
    target.tvGoodDetailDiscount = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_discount, "field 'tvGoodDetailDiscount'", TextView.class);
    target.llGoodDetailService = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_service, "field 'llGoodDetailService'", LinearLayout.class);
    target.rlGoodDetailJin = Utils.findRequiredViewAsType(source, R.id.rl_good_detail_jin, "field 'rlGoodDetailJin'", RelativeLayout.class);
    // This pattern repeats for each clickable view: fetch the view untyped, cast it for the field,
    // remember it for unbind, then attach a listener.
    View view = Utils.findRequiredView(source, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate' and method 'onViewClicked'");
    target.tvGoodDetailCate = Utils.castView(view, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate'", TextView.class);
    tvGoodDetailCateView = view;
    // Clicks on any debounced view are ignored until a reset posted to the main thread runs, which
    // keeps a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to one onViewClicked with the clicked view, leaving the
        // activity to branch on that view.
        target.onViewClicked(p0);
      }
    });
    target.tvTalentDetailOpen = Utils.findRequiredViewAsType(source, R.id.tv_talent_detail_open, "field 'tvTalentDetailOpen'", TextView.class);
    target.nlv = Utils.findRequiredViewAsType(source, R.id.nlv_, "field 'nlv'", NoScrollListView.class);
    // Any lookup that throws leaves the fields assigned before it still set on the activity.
    target.tvGoodDetailTuodong = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_tuodong, "field 'tvGoodDetailTuodong'", TextView.class);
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
    // This binding gives the collect container, and the buy view below, only a field and no click
    // listener.
    target.llGoodDetailCollect = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_collect, "field 'llGoodDetailCollect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart' and method 'onViewClicked'");
    target.tvGoodDetailShopCart = Utils.castView(view, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'", TextView.class);
    tvGoodDetailShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodDetailBuy = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'", TextView.class);
    target.llGoodDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_bottom, "field 'llGoodDetailBottom'", LinearLayout.class);
    target.bannerShopDetailTop = Utils.findRequiredViewAsType(source, R.id.banner_shop_detail_top, "field 'bannerShopDetailTop'", Banner.class);
    target.wvShopBottom = Utils.findRequiredViewAsType(source, R.id.wv_shop_bottom, "field 'wvShopBottom'", WebView.class);
    // The last clickable view; its listener is removed at the end of unbind in the same order it
    // was added.
    view = Utils.findRequiredView(source, R.id.tv_shop_detail_call_kefu, "field 'tvShopDetailCallKefu' and method 'onViewClicked'");
    target.tvShopDetailCallKefu = Utils.castView(view, R.id.tv_shop_detail_call_kefu, "field 'tvShopDetailCallKefu'", TextView.class);
    tvShopDetailCallKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared right away while the activity stays reachable for the
    // rest of the method.
    ShopDetailActivity target = this.target;
    // Calling unbind a second time ends here with an IllegalStateException rather than failing on
    // the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field releases the activity's hold on the views it was given.
    target.scrollView = null;
    target.iv = null;
    target.llTitle = null;
    target.llOffset = null;
    target.ivCollectSelect = null;
    target.ivCollectUnSelect = null;
    target.container = null;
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

    // Removing the listeners matters because each one holds the final target captured in the
    // constructor.
    tvGoodDetailCateView.setOnClickListener(null);
    tvGoodDetailCateView = null;
    ivGoodDetaiBackView.setOnClickListener(null);
    ivGoodDetaiBackView = null;
    ivGoodDetaiShareView.setOnClickListener(null);
    ivGoodDetaiShareView = null;
    tvGoodDetailShopCartView.setOnClickListener(null);
    tvGoodDetailShopCartView = null;
    // Every stored view is dropped here, so a new clickable view also needs its own field,
    // constructor lines and a removal pair in this block.
    tvShopDetailCallKefuView.setOnClickListener(null);
    tvShopDetailCallKefuView = null;
  }
}
