/*
 * Assigns YYDetailActivity's tab layout and view pager from the views with matching ids under a
 * root view, which defaults to the window's decor view. unbind sets both fields back to null. No
 * click listeners are bound, so unbind has nothing else to clear.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class YYDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, and it also serves as the flag that the binding has already been cleared.
   */
  private YYDetailActivity target;

  @UiThread
  public YYDetailActivity_ViewBinding(YYDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YYDetailActivity_ViewBinding(YYDetailActivity target, View source) {
    this.target = target;

    target.tabLayoutYyDetail = Utils.findRequiredViewAsType(source, R.id.tab_layout_yy_detail, "field 'tabLayoutYyDetail'", TabLayout.class);
    target.vpYyDetail = Utils.findRequiredViewAsType(source, R.id.vp_yy_detail, "field 'vpYyDetail'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YYDetailActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutYyDetail = null;
    target.vpYyDetail = null;
  }
}
