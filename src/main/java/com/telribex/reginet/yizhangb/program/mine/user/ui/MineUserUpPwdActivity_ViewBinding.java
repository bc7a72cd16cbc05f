/*
 * Connects the password screen's confirm button and its new- and old-password fields to the
 * activity by id, and sends button clicks to the activity's onViewClicked, which takes no
 * argument. The constructor fails if any view is missing. unbind clears the three fields and
 * removes the button's listener, and throws if called a second time.
 */
package com.telribex.reginet.yizhangb.program.mine.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MineUserUpPwdActivity_ViewBinding implements Unbinder {
  private MineUserUpPwdActivity target;

  private View view7f080073;

  @UiThread
  public MineUserUpPwdActivity_ViewBinding(MineUserUpPwdActivity target) {
    // The decor view is the root, so the ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineUserUpPwdActivity_ViewBinding(final MineUserUpPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_only_up_pwd_sure, "field 'btOnlyUpPwdSure' and method 'onViewClicked'");
    target.btOnlyUpPwdSure = Utils.castView(view, R.id.bt_only_up_pwd_sure, "field 'btOnlyUpPwdSure'", Button.class);
    // Kept so unbind can remove the listener from the same view it was set on.
    view7f080073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the activity has only one clickable view here.
        target.onViewClicked();
      }
    });
    target.etOnlyUpNewPwd = Utils.findRequiredViewAsType(source, R.id.et_only_up_new_pwd, "field 'etOnlyUpNewPwd'", EditText.class);
    target.etOnlyUpOldPwd = Utils.findRequiredViewAsType(source, R.id.et_only_up_old_pwd, "field 'etOnlyUpOldPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineUserUpPwdActivity target = this.target;
    // Setting target to null before clearing makes repeated unbind calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btOnlyUpPwdSure = null;
    target.etOnlyUpNewPwd = null;
    target.etOnlyUpOldPwd = null;

    view7f080073.setOnClickListener(null);
    view7f080073 = null;
  }
}
