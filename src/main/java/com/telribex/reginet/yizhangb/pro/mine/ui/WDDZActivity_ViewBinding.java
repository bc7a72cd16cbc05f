/*
 * Fills WDDZActivity's llWddzNoLocation field with the required view, found from the window's
 * decor view or from a given root, and clears that field on unbind. A second unbind throws, since
 * the target is nulled the first time.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class WDDZActivity_ViewBinding implements Unbinder {
  private WDDZActivity target;

  @UiThread
  public WDDZActivity_ViewBinding(WDDZActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WDDZActivity_ViewBinding(WDDZActivity target, View source) {
    this.target = target;

    target.llWddzNoLocation = Utils.findRequiredViewAsType(source, R.id.ll_wddz_no_location, "field 'llWddzNoLocation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WDDZActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWddzNoLocation = null;
  }
}
