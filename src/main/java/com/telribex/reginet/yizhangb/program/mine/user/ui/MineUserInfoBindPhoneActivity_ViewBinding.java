/*
 * Connects the bind-phone screen's phone label and two clickable texts to its activity, and sends
 * clicks on either clickable text to the activity's onViewClicked with the clicked view, so the
 * activity tells them apart by view. The constructor looks up each view by id and fails if one is
 * missing. It keeps the clickable views so that unbind can later detach their listeners and clear
 * the activity's fields.
 */
package com.telribex.reginet.yizhangb.program.mine.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MineUserInfoBindPhoneActivity_ViewBinding implements Unbinder {
  private MineUserInfoBindPhoneActivity target;

  private View view7f080430;

  private View view7f080426;

  @UiThread
  public MineUserInfoBindPhoneActivity_ViewBinding(MineUserInfoBindPhoneActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineUserInfoBindPhoneActivity_ViewBinding(final MineUserInfoBindPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone' and method 'onViewClicked'");
    target.tvChangePhone = Utils.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
    view7f080430 = view;
    // The debouncing listener drops a click that comes while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_call has no activity field; it is kept only in view7f080426 so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    view7f080426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineUserInfoBindPhoneActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of reaching views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvChangePhone = null;

    view7f080430.setOnClickListener(null);
    view7f080430 = null;
    view7f080426.setOnClickListener(null);
    view7f080426 = null;
  }
}
