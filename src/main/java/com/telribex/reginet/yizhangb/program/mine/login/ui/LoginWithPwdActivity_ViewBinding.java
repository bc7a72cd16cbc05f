/*
 * Connects LoginWithPwdActivity's annotated fields to the views of its layout and routes clicks on
 * six views to its onViewClicked method. The constructor finds each view by id and assigns the
 * login button, the checkbox image and both text fields. It keeps a reference to every clicked
 * view so unbind can later detach the listeners and clear the fields. Binding must come after the
 * layout is in place, and unbind works only once.
 */
package com.telribex.reginet.yizhangb.program.mine.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class LoginWithPwdActivity_ViewBinding implements Unbinder {
  private LoginWithPwdActivity target;

  private View view2131230833;

  private View view2131231172;

  private View view2131231896;

  private View view2131231893;

  private View view2131232008;

  private View view2131232009;

  public LoginWithPwdActivity_ViewBinding(LoginWithPwdActivity target) {
    // Binds against the window's decor view, so setContentView must already have run for the
    // required lookups to find their views.
    this(target, target.getWindow().getDecorView());
  }

  public LoginWithPwdActivity_ViewBinding(final LoginWithPwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout, rather than leaving the field null.
    target.etLoginWithPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_login_with_pwd_phone, "field 'etLoginWithPwdPhone'", EditText.class);
    target.etLoginWithPwdPwd = Utils.findRequiredViewAsType(source, R.id.et_login_with_pwd_pwd, "field 'etLoginWithPwdPwd'", EditText.class);
    // The login button and the checkbox are both fields and click targets, so one lookup serves
    // both; the other four views are click targets only and get no field.
    view = Utils.findRequiredView(source, R.id.bt_login_with_pwd_now, "field 'btLoginWithPwdNow' and method 'onViewClicked'");
    target.btLoginWithPwdNow = Utils.castView(view, R.id.bt_login_with_pwd_now, "field 'btLoginWithPwdNow'", TextView.class);
    view2131230833 = view;
    // DebouncingOnClickListener filters quick repeat taps before they reach onViewClicked. All six
    // listeners share that method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_is_agree, "field 'Iv_Is_Agree' and method 'onViewClicked'");
    target.Iv_Is_Agree = Utils.castView(view, R.id.iv_is_agree, "field 'Iv_Is_Agree'", ImageView.class);
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_title_sign_up, "method 'onViewClicked'");
    view2131231896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'onViewClicked'");
    view2131231893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule1, "method 'onViewClicked'");
    view2131232008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule2, "method 'onViewClicked'");
    view2131232009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginWithPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call finds null and throws instead of clearing the
    // fields again.
    this.target = null;

    target.etLoginWithPwdPhone = null;
    target.etLoginWithPwdPwd = null;
    target.btLoginWithPwdNow = null;
    target.Iv_Is_Agree = null;

    // Removing each listener drops the view's reference back to the activity held by the anonymous
    // listener.
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231896.setOnClickListener(null);
    view2131231896 = null;
    view2131231893.setOnClickListener(null);
    view2131231893 = null;
    view2131232008.setOnClickListener(null);
    view2131232008 = null;
    view2131232009.setOnClickListener(null);
    view2131232009 = null;
  }
}
