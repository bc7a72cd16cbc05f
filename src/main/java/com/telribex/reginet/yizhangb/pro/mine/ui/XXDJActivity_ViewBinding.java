/*
 * Wires the activity's TabLayout and ViewPager into its fields by view id, searching the given
 * root view or, by default, the window's decor view. unbind nulls both fields and throws
 * IllegalStateException if the binding was already cleared.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class XXDJActivity_ViewBinding implements Unbinder {
  private XXDJActivity target;

  @UiThread
  public XXDJActivity_ViewBinding(XXDJActivity target) {
    // The decor view covers the whole window, so the content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XXDJActivity_ViewBinding(XXDJActivity target, View source) {
    this.target = target;

    target.xxdjTablayout = Utils.findRequiredViewAsType(source, R.id.xxdj_tablayout, "field 'xxdjTablayout'", TabLayout.class);
    target.xxdjVpview = Utils.findRequiredViewAsType(source, R.id.xxdj_vpview, "field 'xxdjVpview'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XXDJActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xxdjTablayout = null;
    target.xxdjVpview = null;
  }
}
