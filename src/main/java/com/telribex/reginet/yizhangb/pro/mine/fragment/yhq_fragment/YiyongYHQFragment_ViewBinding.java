/*
 * ButterKnife binder that fills allListview, llNoCoupons and refreshLayout of YiyongYHQFragment
 * from the inflated view. unbind nulls all three and releases the fragment.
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

public class YiyongYHQFragment_ViewBinding implements Unbinder {
  private YiyongYHQFragment target;

  @UiThread
  public YiyongYHQFragment_ViewBinding(YiyongYHQFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the layout or the view is
    // not of the expected type, so the fragment never sees a partly bound set of fields.
    target.allListview = Utils.findRequiredViewAsType(source, R.id.all_yhq_listview, "field 'allListview'", ListView.class);
    target.llNoCoupons = Utils.findRequiredViewAsType(source, R.id.ll_no_coupons, "field 'llNoCoupons'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.first_refreshLayout, "field 'refreshLayout'", VpRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiyongYHQFragment target = this.target;
    // Guards against a double unbind: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allListview = null;
    target.llNoCoupons = null;
    target.refreshLayout = null;
  }
}
