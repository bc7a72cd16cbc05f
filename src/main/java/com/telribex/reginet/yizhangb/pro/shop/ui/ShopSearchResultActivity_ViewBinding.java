/*
 * Binds the search screen's two injected views, the no-result layout and the results RecyclerView,
 * by id under a source view. The one-argument constructor uses the activity's decor view as that
 * source. unbind nulls both fields and the stored target.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ShopSearchResultActivity_ViewBinding implements Unbinder {
  private ShopSearchResultActivity target;

  @UiThread
  public ShopSearchResultActivity_ViewBinding(ShopSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchResultActivity_ViewBinding(ShopSearchResultActivity target, View source) {
    this.target = target;

    target.ll_search_no_result = Utils.findRequiredViewAsType(source, R.id.ll_search_no_result, "field 'll_search_no_result'", LinearLayout.class);
    target.rvShopSearchList = Utils.findRequiredViewAsType(source, R.id.rv_shop_search_list, "field 'rvShopSearchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSearchResultActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search_no_result = null;
    target.rvShopSearchList = null;
  }
}
