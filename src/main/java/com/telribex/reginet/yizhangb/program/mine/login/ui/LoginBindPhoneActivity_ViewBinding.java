/*
 * Generated ButterKnife binder that assigns the four @BindView fields of LoginBindPhoneActivity
 * and clears them on unbind. Click handling is set up by the activity's own initListener, so this
 * class stores no listeners and no click views.
 */
package com.telribex.reginet.yizhangb.program.mine.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class LoginBindPhoneActivity_ViewBinding implements Unbinder {
  private LoginBindPhoneActivity target;

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target) {
    // Looks the views up under the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is missing or the
    // view has the wrong type.
    target.bindPhonePhoneEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_phone_et, "field 'bindPhonePhoneEt'", EditText.class);
    target.bindPhoneCodebt = Utils.findRequiredViewAsType(source, R.id.bind_phone_codebt, "field 'bindPhoneCodebt'", TextView.class);
    target.bindPhoneCodeEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_code_et, "field 'bindPhoneCodeEt'", EditText.class);
    target.bindPhoneBt = Utils.findRequiredViewAsType(source, R.id.bind_phone_bt, "field 'bindPhoneBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBindPhoneActivity target = this.target;
    // target is nulled on the first call, so unbinding a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindPhonePhoneEt = null;
    target.bindPhoneCodebt = null;
    target.bindPhoneCodeEt = null;
    target.bindPhoneBt = null;
  }
}
