/*
 * Butterknife view binding for CouponsSelectActivity. The constructor looks up the "no coupon"
 * label and the list in the given root, assigns them to the activity's fields, and routes label
 * clicks to onViewClicked. unbind reverses this by clearing the fields and the listener, and it
 * may run only once per binding.
 */
package com.telribex.reginet.yizhangb.mainUi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class CouponsSelectActivity_ViewBinding implements Unbinder {
  private CouponsSelectActivity target;

  private View tvYhqSelectNoView;

  @UiThread
  public CouponsSelectActivity_ViewBinding(CouponsSelectActivity target) {
    // Binding against the window's decor view lets the lookups reach every view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsSelectActivity_ViewBinding(final CouponsSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // field and method given here.
    view = Utils.findRequiredView(source, R.id.tv_yhq_select_no, "field 'tvYhqSelectNo' and method 'onViewClicked'");
    target.tvYhqSelectNo = Utils.castView(view, R.id.tv_yhq_select_no, "field 'tvYhqSelectNo'", TextView.class);
    // The view is kept so that unbind can detach the click listener later.
    tvYhqSelectNoView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lvYhqSelect = Utils.findRequiredViewAsType(source, R.id.lv_yhq_select, "field 'lvYhqSelect'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsSelectActivity target = this.target;
    // Nulling the target marks the binding as cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYhqSelectNo = null;
    target.lvYhqSelect = null;

    tvYhqSelectNoView.setOnClickListener(null);
    tvYhqSelectNoView = null;
  }
}
