/*
 * Binds the top-up card screen's text views, two image buttons and two result panels to the
 * activity's fields, and sends clicks on both buttons to the activity's single click method.
 * unbind later clears the fields and detaches the listeners. The layout must contain every id
 * looked up here. unbind may run only once; after it, the activity's view fields are null.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ChongzhikaActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here means the bindings are already
   * gone.
   */
  private ChongzhikaActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view object.
   */
  private View ivbtSureView;
  private View ivbtCallKefuView;

  @UiThread
  public ChongzhikaActivity_ViewBinding(ChongzhikaActivity target) {
    // Views are searched from the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongzhikaActivity_ViewBinding(final ChongzhikaActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws an exception that names the field, rather
    // than leaving the field null.
    target.tvChongzhikaPhone = Utils.findRequiredViewAsType(source, R.id.tv_chongzhika_phone, "field 'tvChongzhikaPhone'", TextView.class);
    target.tvChongzhikaPrice = Utils.findRequiredViewAsType(source, R.id.tv_chongzhika_price, "field 'tvChongzhikaPrice'", TextView.class);
    target.tvChongzhikaNumber = Utils.findRequiredViewAsType(source, R.id.tv_chongzhika_number, "field 'tvChongzhikaNumber'", TextView.class);
    target.tvChongzhikaPwd = Utils.findRequiredViewAsType(source, R.id.tv_chongzhika_pwd, "field 'tvChongzhikaPwd'", TextView.class);
    target.tvChongzhikaLapse = Utils.findRequiredViewAsType(source, R.id.tv_chongzhika_lapse, "field 'tvChongzhikaLapse'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivbt_sure, "field 'ivbtSure' and method 'onViewClicked'");
    target.ivbtSure = Utils.castView(view, R.id.ivbt_sure, "field 'ivbtSure'", ImageButton.class);
    ivbtSureView = view;
    // The debouncing listener ignores rapid repeat taps. Both buttons call onViewClicked, which
    // must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbt_call_kefu, "field 'ivbtCallKefu' and method 'onViewClicked'");
    target.ivbtCallKefu = Utils.castView(view, R.id.ivbt_call_kefu, "field 'ivbtCallKefu'", ImageButton.class);
    ivbtCallKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFailChongzhika = Utils.findRequiredViewAsType(source, R.id.ll_fail_chongzhika, "field 'llFailChongzhika'", LinearLayout.class);
    target.llSuccessChongzhika = Utils.findRequiredViewAsType(source, R.id.ll_success_chongzhika, "field 'llSuccessChongzhika'", LinearLayout.class);
    target.tvChongzhikaYhqNumber = Utils.findRequiredViewAsType(source, R.id.tv_chongzhika_yhq_number, "field 'tvChongzhikaYhqNumber'", TextView.class);
    target.tvFailDescChongzhika = Utils.findRequiredViewAsType(source, R.id.tv_fail_desc_chongzhika, "field 'tvFailDescChongzhika'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongzhikaActivity target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChongzhikaPhone = null;
    target.tvChongzhikaPrice = null;
    target.tvChongzhikaNumber = null;
    target.tvChongzhikaPwd = null;
    target.tvChongzhikaLapse = null;
    target.ivbtSure = null;
    target.ivbtCallKefu = null;
    target.llFailChongzhika = null;
    target.llSuccessChongzhika = null;
    target.tvChongzhikaYhqNumber = null;
    target.tvFailDescChongzhika = null;

    // Detaching the listeners drops the views' references to the activity after unbinding.
    ivbtSureView.setOnClickListener(null);
    ivbtSureView = null;
    ivbtCallKefuView.setOnClickListener(null);
    ivbtCallKefuView = null;
  }
}
