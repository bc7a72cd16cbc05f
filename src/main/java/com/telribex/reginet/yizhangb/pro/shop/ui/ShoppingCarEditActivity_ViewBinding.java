/*
 * Connects ShoppingCarEditActivity to its layout. The constructor finds four views by id under a
 * root view, stores them in the activity's fields, and sends clicks on the select-all checkbox and
 * the delete button to onViewClicked through DebouncingOnClickListener. unbind reverses this by
 * clearing the fields and listeners, and it may run only once per binding.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ShoppingCarEditActivity_ViewBinding implements Unbinder {
  private ShoppingCarEditActivity target;

  private View quanxuanView;

  private View jiesuanView;

  @UiThread
  public ShoppingCarEditActivity_ViewBinding(ShoppingCarEditActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarEditActivity_ViewBinding(final ShoppingCarEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing view can be reported
    // with that text.
    view = Utils.findRequiredView(source, R.id.gwc_editquanxuan, "field 'gwcEditquanxuan' and method 'onViewClicked'");
    target.gwcEditquanxuan = Utils.castView(view, R.id.gwc_editquanxuan, "field 'gwcEditquanxuan'", CheckBox.class);
    // The view is kept so unbind can remove its click listener.
    quanxuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwc_editjiesuan, "field 'gwcEditjiesuan' and method 'onViewClicked'");
    target.gwcEditjiesuan = Utils.castView(view, R.id.gwc_editjiesuan, "field 'gwcEditjiesuan'", TextView.class);
    jiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gwcEditbottom = Utils.findRequiredViewAsType(source, R.id.gwc_editbottom, "field 'gwcEditbottom'", RelativeLayout.class);
    target.gwcEditlistView = Utils.findRequiredViewAsType(source, R.id.gwc_editlistView, "field 'gwcEditlistView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarEditActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gwcEditquanxuan = null;
    target.gwcEditjiesuan = null;
    target.gwcEditbottom = null;
    target.gwcEditlistView = null;

    quanxuanView.setOnClickListener(null);
    quanxuanView = null;
    jiesuanView.setOnClickListener(null);
    jiesuanView = null;
  }
}
