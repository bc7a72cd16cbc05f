/*
 * Connects StoreUnionFragment to its layout. The constructor finds the merchant RecyclerView, the
 * empty-state TextView and the empty LinearLayout in source by id and assigns them to the
 * fragment's fields. unbind sets those fields back to null so the fragment no longer holds the
 * views.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class StoreUnionFragment_ViewBinding implements Unbinder {
  private StoreUnionFragment target;

  @UiThread
  public StoreUnionFragment_ViewBinding(StoreUnionFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is absent or is of another type; the quoted field name
    // appears in that failure message.
    target.rvStoreUnion = Utils.findRequiredViewAsType(source, R.id.rv_store_union, "field 'rvStoreUnion'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreUnionFragment target = this.target;
    // Clearing target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStoreUnion = null;
    target.tvEmpty = null;
    target.llEmpty = null;
  }
}
