/*
 * Binds AllYHQFragment's list and empty-state fields to views found by id in a given root view,
 * and clears those fields again on unbind.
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

public class AllYHQFragment_ViewBinding implements Unbinder {
  private AllYHQFragment target;

  @UiThread
  public AllYHQFragment_ViewBinding(AllYHQFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // a different type.
    target.allListview = Utils.findRequiredViewAsType(source, R.id.all_yhq_listview, "field 'allListview'", ListView.class);
    target.llNoCoupons = Utils.findRequiredViewAsType(source, R.id.ll_no_coupons, "field 'llNoCoupons'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllYHQFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allListview = null;
    target.llNoCoupons = null;
  }
}
