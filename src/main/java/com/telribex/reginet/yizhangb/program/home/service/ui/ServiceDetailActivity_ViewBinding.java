/*
 * Binds ServiceDetailActivity's tab layout, pager and title bar fields, and routes clicks on the
 * back and share icons to its onClick. unbind reverses all of this.
 */
package com.telribex.reginet.yizhangb.program.home.service.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  private ServiceDetailActivity target;

  private View view7f080401;

  private View view7f0801f5;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type, and names the field in the message.
    target.tabLayoutYyDetail = Utils.findRequiredViewAsType(source, R.id.tab_layout_yy_detail, "field 'tabLayoutYyDetail'", TabLayout.class);
    target.vpYyDetail = Utils.findRequiredViewAsType(source, R.id.vp_yy_detail, "field 'vpYyDetail'", ViewPager.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "method 'onClick'");
    // Kept so unbind can later remove this view's click listener.
    view7f080401 = view;
    // Ignores further clicks until a posted reset runs, so a quick double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shared, "method 'onClick'");
    view7f0801f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutYyDetail = null;
    target.vpYyDetail = null;
    target.llTitle = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    view7f080401.setOnClickListener(null);
    view7f080401 = null;
    view7f0801f5.setOnClickListener(null);
    view7f0801f5 = null;
  }
}
