/*
 * Binds ShopFragment's annotated fields and click handler to its inflated views. The constructor
 * looks up each required view in source, checks its type, assigns it to the fragment field, and
 * for the five clickable ids attaches a debouncing listener that forwards to onViewClicked.
 * References to those clickable views are kept here so unbind can detach their listeners; unbind
 * clears all fields and may run only once.
 */
package com.telribex.reginet.yizhangb.program.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.telribex.reginet.yizhangb.R;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ShopFragment target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View tvShopSearchView;
  private View ivShopSearchView;
  private View ivShopGwcView;
  private View tvRefreshView;
  private View firstActivityBtView;

  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source; the text names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_shop_search, "field 'tvShopSearch' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before assigning it.
    target.tvShopSearch = Utils.castView(view, R.id.tv_shop_search, "field 'tvShopSearch'", TextView.class);
    tvShopSearchView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_search, "field 'ivShopSearch' and method 'onViewClicked'");
    target.ivShopSearch = Utils.castView(view, R.id.iv_shop_search, "field 'ivShopSearch'", ImageView.class);
    ivShopSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_gwc, "field 'ivShopGwc' and method 'onViewClicked'");
    target.ivShopGwc = Utils.castView(view, R.id.iv_shop_gwc, "field 'ivShopGwc'", ImageView.class);
    ivShopGwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views only get fields, with no click listener; the lookup and type check happen in
    // one call.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlEmptyRefresh = Utils.findRequiredViewAsType(source, R.id.rl_empty_refresh, "field 'rlEmptyRefresh'", RelativeLayout.class);
    // first_activity_bt has a click binding but no field.
    view = Utils.findRequiredView(source, R.id.first_activity_bt, "method 'onViewClicked'");
    firstActivityBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it no longer holds the destroyed views.
    target.tvShopSearch = null;
    target.ivShopSearch = null;
    target.ivShopGwc = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvRefresh = null;
    target.rlEmptyRefresh = null;

    // Removing each listener drops the views' references back to the fragment.
    tvShopSearchView.setOnClickListener(null);
    tvShopSearchView = null;
    ivShopSearchView.setOnClickListener(null);
    ivShopSearchView = null;
    ivShopGwcView.setOnClickListener(null);
    ivShopGwcView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    firstActivityBtView.setOnClickListener(null);
    firstActivityBtView = null;
  }
}
