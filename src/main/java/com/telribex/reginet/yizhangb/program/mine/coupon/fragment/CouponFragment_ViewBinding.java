/*
 * Binds the fragment's list and empty-state layout to their view ids, and clears both fields when
 * unbound.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    target.allListview = Utils.findRequiredViewAsType(source, R.id.all_yhq_listview, "field 'allListview'", ListView.class);
    target.llNoCoupons = Utils.findRequiredViewAsType(source, R.id.ll_no_coupons, "field 'llNoCoupons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // unbind can run only once per binding; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allListview = null;
    target.llNoCoupons = null;
  }
}
