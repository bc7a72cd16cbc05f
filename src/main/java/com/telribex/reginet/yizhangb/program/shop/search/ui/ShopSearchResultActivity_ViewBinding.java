/*
 * Binds the result screen's no-result panel and result grid from a root view, the activity's decor
 * view when only the activity is given; both lookups are required, so a missing id fails when
 * binding. unbind clears both fields and throws IllegalStateException if called again.
 */
package com.telribex.reginet.yizhangb.program.shop.search.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ShopSearchResultActivity_ViewBinding implements Unbinder {
  private ShopSearchResultActivity target;

  public ShopSearchResultActivity_ViewBinding(ShopSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopSearchResultActivity_ViewBinding(ShopSearchResultActivity target, View source) {
    this.target = target;

    target.ll_search_no_result = Utils.findRequiredViewAsType(source, R.id.ll_search_no_result, "field 'll_search_no_result'", LinearLayout.class);
    target.rvShopSearchList = Utils.findRequiredViewAsType(source, R.id.rv_shop_search_list, "field 'rvShopSearchList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeated unbind fail at once.
    this.target = null;

    target.ll_search_no_result = null;
    target.rvShopSearchList = null;
  }
}
