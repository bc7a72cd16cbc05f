/*
 * Fills AdvActivity's picture and skip-label fields from the views with those ids, and sends taps
 * on the label to onViewClicked through a debouncing listener that ignores rapid repeat taps.
 * unbind reverses this by nulling the fields and the listener, and a second unbind throws because
 * target is already cleared.
 */
package com.telribex.reginet.yizhangb.program.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class AdvActivity_ViewBinding implements Unbinder {
  private AdvActivity target;

  private View advTvView;

  @UiThread
  public AdvActivity_ViewBinding(AdvActivity target) {
    // Searches the window's decor view, so the layout must already be set when this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvActivity_ViewBinding(final AdvActivity target, View source) {
    this.target = target;

    View view;
    target.advPic = Utils.findRequiredViewAsType(source, R.id.adv_pic, "field 'advPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.adv_tv, "field 'advTv' and method 'onViewClicked'");
    target.advTv = Utils.castView(view, R.id.adv_tv, "field 'advTv'", TextView.class);
    advTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advPic = null;
    target.advTv = null;

    advTvView.setOnClickListener(null);
    advTvView = null;
  }
}
