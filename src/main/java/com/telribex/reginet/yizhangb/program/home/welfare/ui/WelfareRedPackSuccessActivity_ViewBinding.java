/*
 * Binds WelfareRedPackSuccessActivity's five view fields and sends taps on its submit and share
 * views to onViewClicked, each through a debouncing listener. The one-argument constructor
 * searches the activity's decor view, and any listed view that is missing or of the wrong type
 * makes construction throw. unbind may run only once; it clears every field and removes both
 * listeners.
 */
package com.telribex.reginet.yizhangb.program.home.welfare.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class WelfareRedPackSuccessActivity_ViewBinding implements Unbinder {
  private WelfareRedPackSuccessActivity target;

  /**
   * tvSharedClick has no matching activity field and is kept so unbind can clear its listener.
   * tvSubmitClick is the same view as the tvSubmit field, kept apart so it survives the field
   * being nulled first.
   */
  private View tvSubmitClick;
  private View tvSharedClick;

  public WelfareRedPackSuccessActivity_ViewBinding(WelfareRedPackSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelfareRedPackSuccessActivity_ViewBinding(final WelfareRedPackSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivRedPack = Utils.findRequiredViewAsType(source, R.id.iv_red_pack, "field 'ivRedPack'", ImageView.class);
    // One lookup supplies both the typed tvSubmit field and the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule_a, "field 'tvRule'", TextView.class);
    // The title view is bound here, so the shared layout must contain tv_rule_title for this
    // screen to open.
    target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_rule_title, "field 'tvRuleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shared, "method 'onViewClicked'");
    tvSharedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareRedPackSuccessActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.ivRedPack = null;
    target.tvSubmit = null;
    target.tvRule = null;
    target.tvRuleTitle = null;

    // The fields were nulled above, so the listeners are removed through the kept references. Each
    // listener captures the activity, and removing them breaks that link.
    tvSubmitClick.setOnClickListener(null);
    tvSubmitClick = null;
    tvSharedClick.setOnClickListener(null);
    tvSharedClick = null;
  }
}
