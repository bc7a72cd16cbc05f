/*
 * Looks up the fragment's list view and empty-state view in the inflated layout and assigns them
 * to its fields, throwing if either id is absent. unbind clears both fields once and throws
 * IllegalStateException if called a second time.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class CarCleanFragment_ViewBinding implements Unbinder {
  private CarCleanFragment target;

  @UiThread
  public CarCleanFragment_ViewBinding(CarCleanFragment target, View source) {
    this.target = target;

    target.mRvServiceMoudle = Utils.findRequiredViewAsType(source, R.id.rv_service_moudle, "field 'mRvServiceMoudle'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarCleanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mRvServiceMoudle = null;
    target.rlEmpty = null;
  }
}
