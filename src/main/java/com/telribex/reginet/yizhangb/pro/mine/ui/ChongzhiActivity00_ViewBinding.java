/*
 * Binds ChongzhiActivity00's amount label, method radio group and pay button, and routes
 * pay-button clicks to onViewClicked. unbind clears the same fields and removes the listener.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ChongzhiActivity00_ViewBinding implements Unbinder {
  private ChongzhiActivity00 target;

  private View tvChongZfView;

  @UiThread
  public ChongzhiActivity00_ViewBinding(ChongzhiActivity00 target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongzhiActivity00_ViewBinding(final ChongzhiActivity00 target, View source) {
    this.target = target;

    View view;
    target.tvChongJine = Utils.findRequiredViewAsType(source, R.id.tv_chong_jine, "field 'tvChongJine'", TextView.class);
    target.chongRadioG = Utils.findRequiredViewAsType(source, R.id.chong_radioG, "field 'chongRadioG'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_chong_zf, "field 'tvChongZf' and method 'onViewClicked'");
    target.tvChongZf = Utils.castView(view, R.id.tv_chong_zf, "field 'tvChongZf'", TextView.class);
    // Kept so unbind can remove the click listener after the target's field is nulled.
    tvChongZfView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongzhiActivity00 target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChongJine = null;
    target.chongRadioG = null;
    target.tvChongZf = null;

    // The listener holds the activity, so removing it lets the activity be released.
    tvChongZfView.setOnClickListener(null);
    tvChongZfView = null;
  }
}
