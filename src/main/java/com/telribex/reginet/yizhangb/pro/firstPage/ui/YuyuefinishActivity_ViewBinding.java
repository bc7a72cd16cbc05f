/*
 * Binds only a click handler for YuyuefinishActivity, with no view fields. A debounced click on
 * text_bt calls onViewClicked, and unbind clears the target and detaches that listener.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class YuyuefinishActivity_ViewBinding implements Unbinder {
  private YuyuefinishActivity target;

  private View textBtView;

  @UiThread
  public YuyuefinishActivity_ViewBinding(YuyuefinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuyuefinishActivity_ViewBinding(final YuyuefinishActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the method in the error that findRequiredView throws if text_bt
    // is missing.
    view = Utils.findRequiredView(source, R.id.text_bt, "method 'onViewClicked'");
    textBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    textBtView.setOnClickListener(null);
    textBtView = null;
  }
}
