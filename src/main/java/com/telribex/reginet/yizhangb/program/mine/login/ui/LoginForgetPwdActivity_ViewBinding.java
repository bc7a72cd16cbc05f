/*
 * Connects LoginForgetPwdActivity to its layout by looking up its three view fields by id and
 * sending clicks on four views to its onViewClicked. Each click goes through
 * DebouncingOnClickListener, and the four clickable views are kept so unbind can remove their
 * listeners and clear the activity's fields.
 */
package com.telribex.reginet.yizhangb.program.mine.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class LoginForgetPwdActivity_ViewBinding implements Unbinder {
  private LoginForgetPwdActivity target;

  private View viewGetSms;

  private View viewNowUpdate;

  private View viewRule1;

  private View viewRule2;

  /**
   * Binding to an activity searches its window's decor view, so the layout must be set before this
   * runs.
   */
  public LoginForgetPwdActivity_ViewBinding(LoginForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginForgetPwdActivity_ViewBinding(final LoginForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etForgetPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_phone, "field 'etForgetPwdPhone'", EditText.class);
    // One lookup serves both the TextView field and the click handler, so the same view is cast
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd_get_sms, "field 'tvForgetPwdGetSms' and method 'onViewClicked'");
    target.tvForgetPwdGetSms = Utils.castView(view, R.id.tv_forget_pwd_get_sms, "field 'tvForgetPwdGetSms'", TextView.class);
    viewGetSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etForgetPwdSmsCode = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_sms_code, "field 'etForgetPwdSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_forget_pwd_now_update, "method 'onViewClicked'");
    viewNowUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule1, "method 'onViewClicked'");
    viewRule1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule2, "method 'onViewClicked'");
    viewRule2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etForgetPwdPhone = null;
    target.tvForgetPwdGetSms = null;
    target.etForgetPwdSmsCode = null;

    viewGetSms.setOnClickListener(null);
    viewGetSms = null;
    viewNowUpdate.setOnClickListener(null);
    viewNowUpdate = null;
    viewRule1.setOnClickListener(null);
    viewRule1 = null;
    viewRule2.setOnClickListener(null);
    viewRule2 = null;
  }
}
