/*
 * Binds WeiYongYHQFragment's list, empty-state and refresh-layout fields to views found by id in a
 * given root view. unbind sets all three fields to null, and the fragment's handler answers that
 * by re-finding the first two from its stored root.
 */
package com.telribex.reginet.yizhangb.pro.mine.fragment.yhq_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;

public class WeiYongYHQFragment_ViewBinding implements Unbinder {
  private WeiYongYHQFragment target;

  @UiThread
  public WeiYongYHQFragment_ViewBinding(WeiYongYHQFragment target, View source) {
    this.target = target;

    target.allListview = Utils.findRequiredViewAsType(source, R.id.all_yhq_listview, "field 'allListview'", ListView.class);
    target.llNoCoupons = Utils.findRequiredViewAsType(source, R.id.ll_no_coupons, "field 'llNoCoupons'", LinearLayout.class);
    // The refresh layout must exist and be a VpRefreshLayout; otherwise the lookup throws an
    // exception naming the quoted field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.first_refreshLayout, "field 'refreshLayout'", VpRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiYongYHQFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, only the handler's re-lookup restores the list and empty-state fields;
    // refreshLayout stays null.
    target.allListview = null;
    target.llNoCoupons = null;
    target.refreshLayout = null;
  }
}
