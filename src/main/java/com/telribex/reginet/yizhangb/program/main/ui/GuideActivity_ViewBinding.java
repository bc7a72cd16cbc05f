/*
 * Puts the view with id yindao_vp into GuideActivity's pager field, throwing if it is missing or
 * is not a RollPagerView, and clears that field again in unbind.
 */
package com.telribex.reginet.yizhangb.program.main.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.telribex.reginet.yizhangb.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.yindaoVp = Utils.findRequiredViewAsType(source, R.id.yindao_vp, "field 'yindaoVp'", RollPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yindaoVp = null;
  }
}
