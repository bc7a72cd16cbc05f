/*
 * Wires ServiceEnterpriseListActivity to its layout. The constructor looks up the ViewPager,
 * TabPageIndicator, underline indicator and title TextView by id and stores them in the activity's
 * fields, and unbind sets those fields back to null.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.service.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.pageindicator.UnderlinePageIndicatorEx;
import com.viewpagerindicator.TabPageIndicator;

public class ServiceEnterpriseListActivity_ViewBinding implements Unbinder {
  private ServiceEnterpriseListActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this binding is built.
   */
  public ServiceEnterpriseListActivity_ViewBinding(ServiceEnterpriseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceEnterpriseListActivity_ViewBinding(ServiceEnterpriseListActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text only labels that error.
    target.mVpCarClean = Utils.findRequiredViewAsType(source, R.id.vp_car_clean, "field 'mVpCarClean'", ViewPager.class);
    target.tpiTab = Utils.findRequiredViewAsType(source, R.id.tpi_tab, "field 'tpiTab'", TabPageIndicator.class);
    target.underlineIndicator = Utils.findRequiredViewAsType(source, R.id.underline_indicator, "field 'underlineIndicator'", UnderlinePageIndicatorEx.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceEnterpriseListActivity target = this.target;
    // unbind may run once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpCarClean = null;
    target.tpiTab = null;
    target.underlineIndicator = null;
    target.titleBarTitle = null;
  }
}
