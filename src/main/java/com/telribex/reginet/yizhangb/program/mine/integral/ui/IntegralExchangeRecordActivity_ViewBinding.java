/*
 * Binds IntegralExchangeRecordActivity's list, empty-text and empty-panel views by id, and clears
 * them on unbind; no click handlers are wired. Every lookup is required, so a layout missing any
 * of these ids fails when the binding is constructed.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class IntegralExchangeRecordActivity_ViewBinding implements Unbinder {
  private IntegralExchangeRecordActivity target;

  public IntegralExchangeRecordActivity_ViewBinding(IntegralExchangeRecordActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralExchangeRecordActivity_ViewBinding(IntegralExchangeRecordActivity target,
      View source) {
    this.target = target;

    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntegralExchangeRecordActivity target = this.target;
    // Only one unbind is allowed; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShop = null;
    target.tvEmpty = null;
    target.llEmpty = null;
  }
}
