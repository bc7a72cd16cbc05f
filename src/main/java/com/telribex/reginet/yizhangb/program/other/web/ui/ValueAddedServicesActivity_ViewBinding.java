/*
 * Butter Knife binding that fills the activity's WebView and button fields from the view tree and
 * sends button clicks to onViewClicked. unbind clears both fields and the listener.
 */
package com.telribex.reginet.yizhangb.program.other.web.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ValueAddedServicesActivity_ViewBinding implements Unbinder {
  private ValueAddedServicesActivity target;

  private View btAddValueView;

  public ValueAddedServicesActivity_ViewBinding(ValueAddedServicesActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ValueAddedServicesActivity_ViewBinding(final ValueAddedServicesActivity target,
      View source) {
    this.target = target;

    View view;
    target.wvValueAddService = Utils.findRequiredViewAsType(source, R.id.wv_value_add_service, "field 'wvValueAddService'", WebView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_value, "field 'btAddValue' and method 'onViewClicked'");
    target.btAddValue = Utils.castView(view, R.id.bt_add_value, "field 'btAddValue'", Button.class);
    btAddValueView = view;
    // The debouncing listener ignores fast repeat taps, so initToken is not run several times for
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ValueAddedServicesActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvValueAddService = null;
    target.btAddValue = null;

    btAddValueView.setOnClickListener(null);
    btAddValueView = null;
  }
}
