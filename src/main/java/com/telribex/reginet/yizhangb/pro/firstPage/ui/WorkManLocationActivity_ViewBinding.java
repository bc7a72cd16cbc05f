/*
 * Connects the activity's two bound fields to views found by id, searching the window's decor view
 * when no source view is given. The lookup fails if either id is missing or has the wrong type.
 * unbind sets both fields to null and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.telribex.reginet.yizhangb.R;

public class WorkManLocationActivity_ViewBinding implements Unbinder {
  private WorkManLocationActivity target;

  @UiThread
  public WorkManLocationActivity_ViewBinding(WorkManLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkManLocationActivity_ViewBinding(WorkManLocationActivity target, View source) {
    this.target = target;

    target.mvWorkmanLocation = Utils.findRequiredViewAsType(source, R.id.mv_workman_location, "field 'mvWorkmanLocation'", MapView.class);
    target.btMpvTest = Utils.findRequiredViewAsType(source, R.id.bt_mpv_test, "field 'btMpvTest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkManLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvWorkmanLocation = null;
    target.btMpvTest = null;
  }
}
