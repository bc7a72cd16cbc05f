/*
 * Binds WelfareRedPackActivity's four view fields and sends taps on its submit and share views to
 * onViewClicked, each through a debouncing listener. Each listed view must exist under the root
 * with the stated type, or construction throws. unbind may run only once; it clears the fields and
 * removes both listeners, so the activity must not use those fields afterwards.
 */
package com.telribex.reginet.yizhangb.program.home.welfare.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class WelfareRedPackActivity_ViewBinding implements Unbinder {
  private WelfareRedPackActivity target;

  /**
   * tvSharedClick has no matching field in the activity and is kept only so unbind can detach its
   * listener.
   */
  private View tvSubmitClick;
  private View tvSharedClick;

  public WelfareRedPackActivity_ViewBinding(WelfareRedPackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelfareRedPackActivity_ViewBinding(final WelfareRedPackActivity target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.etRedPack = Utils.findRequiredViewAsType(source, R.id.et_red_pack, "field 'etRedPack'", EditText.class);
    // One lookup serves both the tvSubmit field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvInfo is bound above even though the activity never writes it, so the layout must still
    // contain tv_info.
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule_a, "field 'tvRule'", TextView.class);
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
    WelfareRedPackActivity target = this.target;
    // Calling unbind twice throws here, because this.target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.etRedPack = null;
    target.tvSubmit = null;
    target.tvRule = null;

    tvSubmitClick.setOnClickListener(null);
    tvSubmitClick = null;
    tvSharedClick.setOnClickListener(null);
    tvSharedClick = null;
  }
}
