/*
 * Looks up the required VpRefreshLayout by R.id.first_refreshLayout in the source view and stores
 * it in the fragment; unbind clears that field and the stored target.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;

public class ShopOrderFragment_ViewBinding implements Unbinder {
  private ShopOrderFragment target;

  public ShopOrderFragment_ViewBinding(ShopOrderFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.first_refreshLayout, "field 'refreshLayout'", VpRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopOrderFragment target = this.target;
    // Calling unbind a second time fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
