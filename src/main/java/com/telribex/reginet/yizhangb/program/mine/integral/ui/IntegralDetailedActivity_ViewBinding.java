/*
 * Binds IntegralDetailedActivity's total text and history list by id, and wires the rules view's
 * click to onViewClicked. It keeps that rules view so unbind can detach the listener. It must be
 * built after the activity's layout is set, because each lookup requires its view to exist.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class IntegralDetailedActivity_ViewBinding implements Unbinder {
  private IntegralDetailedActivity target;

  private View view7f080507;

  public IntegralDetailedActivity_ViewBinding(IntegralDetailedActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralDetailedActivity_ViewBinding(final IntegralDetailedActivity target, View source) {
    this.target = target;

    View view;
    // When the id is missing or the view has another type, the lookup fails with an error naming
    // the field or method described in the string argument.
    target.tvIntegralTotal = Utils.findRequiredViewAsType(source, R.id.tv_integral_total, "field 'tvIntegralTotal'", TextView.class);
    target.rvIntegralDetailed = Utils.findRequiredViewAsType(source, R.id.rv_integral_detailed, "field 'rvIntegralDetailed'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    view7f080507 = view;
    // The debouncing listener ignores clicks that arrive right after one it has already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IntegralDetailedActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntegralTotal = null;
    target.rvIntegralDetailed = null;

    // Removing the listener stops the rules view from keeping a reference to the activity after
    // unbind.
    view7f080507.setOnClickListener(null);
    view7f080507 = null;
  }
}
