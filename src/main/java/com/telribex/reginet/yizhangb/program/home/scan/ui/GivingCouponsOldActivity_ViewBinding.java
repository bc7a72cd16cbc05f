/*
 * Connects GivingCouponsOldActivity to its layout. The constructor looks up the list and tip views
 * and wires the confirm button to onViewClicked, and unbind undoes all of it, only once.
 */
package com.telribex.reginet.yizhangb.program.home.scan.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class GivingCouponsOldActivity_ViewBinding implements Unbinder {
  private GivingCouponsOldActivity target;

  private View ivbtGivingSure;

  public GivingCouponsOldActivity_ViewBinding(GivingCouponsOldActivity target) {
    // With no view given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GivingCouponsOldActivity_ViewBinding(final GivingCouponsOldActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view is of another type.
    target.rvGivingCounpos = Utils.findRequiredViewAsType(source, R.id.rv_giving_counpos, "field 'rvGivingCounpos'", RecyclerView.class);
    target.tvTipsGivingCouponsOld = Utils.findRequiredViewAsType(source, R.id.tv_tips_giving_coupons_old, "field 'tvTipsGivingCouponsOld'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivbt_giving_sure, "method 'onViewClicked'");
    ivbtGivingSure = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // opens the coupon screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GivingCouponsOldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGivingCounpos = null;
    target.tvTipsGivingCouponsOld = null;

    ivbtGivingSure.setOnClickListener(null);
    ivbtGivingSure = null;
  }
}
