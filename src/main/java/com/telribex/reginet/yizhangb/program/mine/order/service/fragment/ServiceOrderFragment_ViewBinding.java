/*
 * Finds the fragment's no-data layout, ListView and refresh layout by id in the given root view
 * and assigns them to its fields, throwing if any view is missing or of the wrong type. unbind
 * clears those fields.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;

public class ServiceOrderFragment_ViewBinding implements Unbinder {
  private ServiceOrderFragment target;

  public ServiceOrderFragment_ViewBinding(ServiceOrderFragment target, View source) {
    this.target = target;

    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_wdyy_fragment_no_data, "field 'llNoData'", LinearLayout.class);
    target.allListview = Utils.findRequiredViewAsType(source, R.id.all_listview, "field 'allListview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.first_refreshLayout, "field 'refreshLayout'", VpRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ServiceOrderFragment target = this.target;
    // A second unbind call throws here, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoData = null;
    target.allListview = null;
    target.refreshLayout = null;
  }
}
