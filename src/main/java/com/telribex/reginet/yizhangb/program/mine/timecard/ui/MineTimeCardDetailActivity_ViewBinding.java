/*
 * Connects MineTimeCardDetailActivity to its layout. The constructor looks up each view by ID,
 * stores it in the activity's matching field, and attaches debounced click listeners that forward
 * to onViewClicked. unbind reverses this by clearing the fields and listeners, and it may run only
 * once per binding.
 */
package com.telribex.reginet.yizhangb.program.mine.timecard.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MineTimeCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-unbound flag.
   */
  private MineTimeCardDetailActivity target;

  /**
   * Kept so unbind can remove the listeners set on these three clickable views.
   */
  private View tvAddCardView;
  private View rlAddCardView;
  private View rlCarView;

  /**
   * Uses the window's decor view as the search root, so every ID must exist somewhere in the
   * activity's content.
   */
  public MineTimeCardDetailActivity_ViewBinding(MineTimeCardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineTimeCardDetailActivity_ViewBinding(final MineTimeCardDetailActivity target,
      View source) {
    this.target = target;

    // A required lookup throws when the ID is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llCardType = Utils.findRequiredViewAsType(source, R.id.ll_card_type, "field 'llCardType'", LinearLayout.class);
    // tv_add_card is both a field and a click target, so it is found as a plain View first, then
    // cast for the field and kept for listener removal.
    View view = Utils.findRequiredView(source, R.id.tv_add_card, "field 'tvAddCard' and method 'onViewClicked'");
    target.tvAddCard = Utils.castView(view, R.id.tv_add_card, "field 'tvAddCard'", TextView.class);
    tvAddCardView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a quick double tap on buy-again opens one purchase screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tvServices'", TextView.class);
    // rl_add_card and rl_car have no field in the activity; they are looked up only to route their
    // clicks.
    view = Utils.findRequiredView(source, R.id.rl_add_card, "method 'onViewClicked'");
    rlAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'onViewClicked'");
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineTimeCardDetailActivity target = this.target;
    // A second unbind call throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvState = null;
    target.llCardType = null;
    target.tvAddCard = null;
    target.tvCount = null;
    target.tvCarNumber = null;
    target.tvInfo = null;
    target.tvServices = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    tvAddCardView.setOnClickListener(null);
    tvAddCardView = null;
    rlAddCardView.setOnClickListener(null);
    rlAddCardView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
  }
}
