/*
 * Connects ChongHistoryActivity's RecyclerView field to the view with id rv_chong_history, and
 * clears that field on unbind.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ChongHistoryActivity_ViewBinding implements Unbinder {
  private ChongHistoryActivity target;

  @UiThread
  public ChongHistoryActivity_ViewBinding(ChongHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongHistoryActivity_ViewBinding(ChongHistoryActivity target, View source) {
    this.target = target;

    // Fails with the quoted field description if the layout lacks this id or the view is not a
    // RecyclerView.
    target.rvChongHistory = Utils.findRequiredViewAsType(source, R.id.rv_chong_history, "field 'rvChongHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongHistoryActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChongHistory = null;
  }
}
