/*
 * Wires the activity's list view and no-data layout into its fields by view id. The views are
 * looked up in the given root view, or by default in the window's decor view. unbind nulls both
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class WDYYDetailActivity_ViewBinding implements Unbinder {
  private WDYYDetailActivity target;

  @UiThread
  public WDYYDetailActivity_ViewBinding(WDYYDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WDYYDetailActivity_ViewBinding(WDYYDetailActivity target, View source) {
    this.target = target;

    target.wdyyLv = Utils.findRequiredViewAsType(source, R.id.wdyy_lv, "field 'wdyyLv'", ListView.class);
    target.tvWdyyDetailNoData = Utils.findRequiredViewAsType(source, R.id.ll_wdyy_detail_no_data, "field 'tvWdyyDetailNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WDYYDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wdyyLv = null;
    target.tvWdyyDetailNoData = null;
  }
}
