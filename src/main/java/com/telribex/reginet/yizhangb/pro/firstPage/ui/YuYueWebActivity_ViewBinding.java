/*
 * Connects YuYueWebActivity's fields and click handler to its layout. The constructor finds the
 * web view and the button under the given root, which defaults to the window's decor view, and
 * assigns them to the activity's fields. It routes debounced clicks on the button to
 * onViewClicked. unbind reverses all of this, and calling it a second time throws.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class YuYueWebActivity_ViewBinding implements Unbinder {
  private YuYueWebActivity target;

  private View yyBtView;

  @UiThread
  public YuYueWebActivity_ViewBinding(YuYueWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueWebActivity_ViewBinding(final YuYueWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.yy_webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.yy_bt, "field 'yyBt' and method 'onViewClicked'");
    target.yyBt = Utils.castView(view, R.id.yy_bt, "field 'yyBt'", TextView.class);
    // Kept so that unbind can detach the listener from the same view.
    yyBtView = view;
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
    YuYueWebActivity target = this.target;
    // Nulling target marks the binding as cleared, so a second unbind fails here instead of acting
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.yyBt = null;

    yyBtView.setOnClickListener(null);
    yyBtView = null;
  }
}
