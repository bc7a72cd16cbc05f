/*
 * Binds `LoginForgetPwdActivity` to its layout in the ButterKnife way. The constructor looks up
 * each required view by id, casts it and stores it in the activity's fields. It also attaches
 * debouncing click listeners that call `onViewClicked` for both the get-code text and the update
 * button. `unbind` clears the fields and listeners again, and may run only once.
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

public class LoginForgetPwdActivity_ViewBinding implements Unbinder {
  private LoginForgetPwdActivity target;

  private View viewTvForgetPwdGetSms;

  private View viewBtForgetPwdNowUpdate;

  @UiThread
  public LoginForgetPwdActivity_ViewBinding(LoginForgetPwdActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForgetPwdActivity_ViewBinding(final LoginForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etForgetPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_phone, "field 'etForgetPwdPhone'", EditText.class);
    // The get-code view both fills a field and takes a click listener, so it is also kept here for
    // `unbind`.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd_get_sms, "field 'tvForgetPwdGetSms' and method 'onViewClicked'");
    target.tvForgetPwdGetSms = Utils.castView(view, R.id.tv_forget_pwd_get_sms, "field 'tvForgetPwdGetSms'", TextView.class);
    viewTvForgetPwdGetSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etForgetPwdSmsCode = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_sms_code, "field 'etForgetPwdSmsCode'", EditText.class);
    // The update button needs only a click listener, so it gets no field in the activity.
    view = Utils.findRequiredView(source, R.id.bt_forget_pwd_now_update, "method 'onViewClicked'");
    viewBtForgetPwdNowUpdate = view;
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
    LoginForgetPwdActivity target = this.target;
    // A second call to `unbind` throws, because `target` has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etForgetPwdPhone = null;
    target.tvForgetPwdGetSms = null;
    target.etForgetPwdSmsCode = null;

    // Removing the listeners drops their references to the activity held by the views.
    viewTvForgetPwdGetSms.setOnClickListener(null);
    viewTvForgetPwdGetSms = null;
    viewBtForgetPwdNowUpdate.setOnClickListener(null);
    viewBtForgetPwdNowUpdate = null;
  }
}
