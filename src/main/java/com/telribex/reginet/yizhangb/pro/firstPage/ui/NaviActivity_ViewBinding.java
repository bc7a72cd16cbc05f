/*
 * Looks up NaviActivity's button and map view under a root view and assigns them to its fields,
 * then routes button clicks to onViewClicked. unbind clears those fields and detaches the
 * listener, and it may be called only once.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.telribex.reginet.yizhangb.R;

public class NaviActivity_ViewBinding implements Unbinder {
  private NaviActivity target;

  private View view2131755510;

  @UiThread
  public NaviActivity_ViewBinding(NaviActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NaviActivity_ViewBinding(final NaviActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_mpv_test, "field 'btMpvTest' and method 'onViewClicked'");
    target.btMpvTest = Utils.castView(view, R.id.bt_mpv_test, "field 'btMpvTest'", Button.class);
    // Kept so unbind can remove the click listener afterwards.
    view2131755510 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mvNavi = Utils.findRequiredViewAsType(source, R.id.mv_navi, "field 'mvNavi'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaviActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btMpvTest = null;
    target.mvNavi = null;

    view2131755510.setOnClickListener(null);
    view2131755510 = null;
  }
}
