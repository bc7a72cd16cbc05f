/*
 * Connects WelfareActivity's fields to views in its layout and sends taps on six views to its
 * single onViewClicked handler, each through a debouncing listener. The one-argument constructor
 * uses the activity window's decor view as the search root, and the two-argument one searches any
 * given root. Each listed view must exist under that root with the stated type, or construction
 * throws. Views that get listeners are kept in private fields so that unbind can detach them.
 * unbind may run only once, and after it the activity's bound fields are null.
 */
package com.telribex.reginet.yizhangb.program.home.welfare.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class WelfareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its sign that the bindings
   * were already cleared.
   */
  private WelfareActivity target;

  /**
   * These hold every view that gets a click listener. Four of them (back arrow, red pack, and both
   * get buttons) have no field in the activity, so these references are unbind's only way to reach
   * them.
   */
  private View tvYhqLookClick;
  private View tvYhqLookVipClick;
  private View titleBarBackClick;
  private View tvRedpackClick;
  private View tvYhqGetClick;
  private View tvYhqGetVipClick;

  public WelfareActivity_ViewBinding(WelfareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelfareActivity_ViewBinding(final WelfareActivity target, View source) {
    this.target = target;

    View view;
    target.rvYhq = Utils.findRequiredViewAsType(source, R.id.rv_yhq, "field 'rvYhq'", RecyclerView.class);
    // One lookup feeds both the typed activity field and the listener below, so the same view is
    // not searched for twice.
    view = Utils.findRequiredView(source, R.id.tv_yhq_look, "field 'tvYhqLook' and method 'onViewClicked'");
    target.tvYhqLook = Utils.castView(view, R.id.tv_yhq_look, "field 'tvYhqLook'", TextView.class);
    tvYhqLookClick = view;
    // Every listener here forwards to the same onViewClicked, which must tell the buttons apart by
    // the clicked view's id. The debouncing base ignores a tap that arrives while another bound
    // click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvYhqVip = Utils.findRequiredViewAsType(source, R.id.rv_yhq_vip, "field 'rvYhqVip'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_yhq_look_vip, "field 'tvYhqLookVip' and method 'onViewClicked'");
    target.tvYhqLookVip = Utils.castView(view, R.id.tv_yhq_look_vip, "field 'tvYhqLookVip'", TextView.class);
    tvYhqLookVipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNewCoupons = Utils.findRequiredViewAsType(source, R.id.ll_new_coupons, "field 'llNewCoupons'", LinearLayout.class);
    target.llVipCoupons = Utils.findRequiredViewAsType(source, R.id.ll_vip_coupons, "field 'llVipCoupons'", LinearLayout.class);
    target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
    target.llActivities = Utils.findRequiredViewAsType(source, R.id.ll_activities, "field 'llActivities'", LinearLayout.class);
    target.rvRules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'rvRules'", RecyclerView.class);
    target.rvActivities = Utils.findRequiredViewAsType(source, R.id.rv_activities, "field 'rvActivities'", RecyclerView.class);
    target.llRedPack = Utils.findRequiredViewAsType(source, R.id.ll_red_pack, "field 'llRedPack'", RelativeLayout.class);
    // The back arrow is wired for clicks only. It has no activity field, so a missing id fails
    // with a message that names just the method.
    view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "method 'onViewClicked'");
    titleBarBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redpack, "method 'onViewClicked'");
    tvRedpackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhq_get, "method 'onViewClicked'");
    tvYhqGetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhq_get_vip, "method 'onViewClicked'");
    tvYhqGetVipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareActivity target = this.target;
    // A second unbind fails fast. Because this.target is cleared before the other steps, the check
    // still holds even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references into the old view tree. Activity code
    // that runs after unbind will see null here.
    target.rvYhq = null;
    target.tvYhqLook = null;
    target.rvYhqVip = null;
    target.tvYhqLookVip = null;
    target.llNewCoupons = null;
    target.llVipCoupons = null;
    target.llRule = null;
    target.llActivities = null;
    target.rvRules = null;
    target.rvActivities = null;
    target.llRedPack = null;

    // Each listener captures the activity, so removing it breaks the path from the views back to
    // the activity.
    tvYhqLookClick.setOnClickListener(null);
    tvYhqLookClick = null;
    tvYhqLookVipClick.setOnClickListener(null);
    tvYhqLookVipClick = null;
    titleBarBackClick.setOnClickListener(null);
    titleBarBackClick = null;
    tvRedpackClick.setOnClickListener(null);
    tvRedpackClick = null;
    tvYhqGetClick.setOnClickListener(null);
    tvYhqGetClick = null;
    tvYhqGetVipClick.setOnClickListener(null);
    tvYhqGetVipClick = null;
  }
}
