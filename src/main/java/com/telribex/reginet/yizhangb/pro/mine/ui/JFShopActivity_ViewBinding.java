/*
 * Connects JFShopActivity to its layout: it looks up the four view fields by ID and sends clicks
 * on the history label to onViewClicked. The required lookups fail with an exception naming the
 * field if a view is missing or of the wrong type. unbind clears the fields and the listener, and
 * it may be called only once.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.telribex.reginet.yizhangb.R;

public class JFShopActivity_ViewBinding implements Unbinder {
  private JFShopActivity target;

  /**
   * Holds the clickable label so unbind can remove its listener.
   */
  private View view2131755409;

  @UiThread
  public JFShopActivity_ViewBinding(JFShopActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFShopActivity_ViewBinding(final JFShopActivity target, View source) {
    this.target = target;

    View view;
    target.jfshopJfTv = Utils.findRequiredViewAsType(source, R.id.jfshop_jfTv, "field 'jfshopJfTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jfshop_jflis, "field 'jfshopJflis' and method 'onViewClicked'");
    target.jfshopJflis = Utils.castView(view, R.id.jfshop_jflis, "field 'jfshopJflis'", TextView.class);
    view2131755409 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the history screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.jfshopRollVP = Utils.findRequiredViewAsType(source, R.id.jfshop_rollVP, "field 'jfshopRollVP'", RollPagerView.class);
    target.jfshopGrid = Utils.findRequiredViewAsType(source, R.id.jfshop_grid, "field 'jfshopGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JFShopActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jfshopJfTv = null;
    target.jfshopJflis = null;
    target.jfshopRollVP = null;
    target.jfshopGrid = null;

    view2131755409.setOnClickListener(null);
    view2131755409 = null;
  }
}
