/*
 * Connects CarContentActivity's six view fields to the views with matching ids under a root view,
 * and sends save-button clicks to onViewClicked. unbind nulls those fields and removes the
 * listener.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.GridPasswordView;
import com.telribex.reginet.yizhangb.view.XKeyboardView;

public class CarContentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CarContentActivity target;

  /**
   * Keeps the save view so unbind can remove its click listener.
   */
  private View tvCarContentSaveView;

  @UiThread
  public CarContentActivity_ViewBinding(CarContentActivity target) {
    // Uses the window's decor view as the root when searching for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarContentActivity_ViewBinding(CarContentActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view has a
    // different type.
    target.gpvPlateNumber = Utils.findRequiredViewAsType(source, R.id.gpvPlateNumber, "field 'gpvPlateNumber'", GridPasswordView.class);
    target.carContentPinpaiEd = Utils.findRequiredViewAsType(source, R.id.car_content_pinpaiEd, "field 'carContentPinpaiEd'", EditText.class);
    target.carContentColorEd = Utils.findRequiredViewAsType(source, R.id.car_content_colorEd, "field 'carContentColorEd'", EditText.class);
    target.viewKeyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'viewKeyboard'", XKeyboardView.class);
    target.tvDeleteCar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_right_text, "field 'tvDeleteCar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_car_content_save, "field 'tvCarContentSave' and method 'onViewClicked'");
    target.tvCarContentSave = Utils.castView(view, R.id.tv_car_content_save, "field 'tvCarContentSave'", TextView.class);
    tvCarContentSaveView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, which limits
    // duplicate save requests.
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
    CarContentActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gpvPlateNumber = null;
    target.carContentPinpaiEd = null;
    target.carContentColorEd = null;
    target.viewKeyboard = null;
    target.tvDeleteCar = null;
    target.tvCarContentSave = null;

    // Removing the listener drops the last reference from the save view back to the activity.
    tvCarContentSaveView.setOnClickListener(null);
    tvCarContentSaveView = null;
  }
}
