/*
 * Connects ServiceEnterpriseDetailActivity's annotated fields and click method to its views. The
 * constructor finds the tab layout, pager and title bar under the given root. It also sets click
 * listeners on the back and share icons that forward to target.onClick. unbind undoes all of this
 * and may be called only once.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.service.ui;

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

public class ServiceEnterpriseDetailActivity_ViewBinding implements Unbinder {
  private ServiceEnterpriseDetailActivity target;

  private View view7f080401;

  private View view7f0801f5;

  @UiThread
  public ServiceEnterpriseDetailActivity_ViewBinding(ServiceEnterpriseDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceEnterpriseDetailActivity_ViewBinding(final ServiceEnterpriseDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, so the layout must
    // contain all three views.
    target.tabLayoutYyDetail = Utils.findRequiredViewAsType(source, R.id.tab_layout_yy_detail, "field 'tabLayoutYyDetail'", TabLayout.class);
    target.vpYyDetail = Utils.findRequiredViewAsType(source, R.id.vp_yy_detail, "field 'vpYyDetail'", ViewPager.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "method 'onClick'");
    view7f080401 = view;
    // The debouncing listener ignores clicks that follow one just handled in quick succession, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shared, "method 'onClick'");
    view7f0801f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceEnterpriseDetailActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutYyDetail = null;
    target.vpYyDetail = null;
    target.llTitle = null;

    // Removing the listeners drops their references to the activity.
    view7f080401.setOnClickListener(null);
    view7f080401 = null;
    view7f0801f5.setOnClickListener(null);
    view7f0801f5 = null;
  }
}
