/*
 * Binds the two password fields and the submit view of LoginUpdatePwdActivity, and sends clicks on
 * the submit view to its no-argument onViewClicked(). unbind() clears those fields and the
 * listener and throws if called again.
 */
package com.telribex.reginet.yizhangb.program.mine.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class LoginUpdatePwdActivity_ViewBinding implements Unbinder {
    private LoginUpdatePwdActivity target;

    private View btUpdatePwdView;

    /**
     * Looks views up from the window's decor view, so the activity's layout must already be set
     * when this runs.
     */
    public LoginUpdatePwdActivity_ViewBinding(LoginUpdatePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginUpdatePwdActivity_ViewBinding(final LoginUpdatePwdActivity target, View source) {
        this.target = target;

        View view;
        target.etUpdatePwd1 = Utils.findRequiredViewAsType(source, R.id.et_update_pwd_1, "field 'etUpdatePwd1'", EditText.class);
        target.etUpdatePwd2 = Utils.findRequiredViewAsType(source, R.id.et_update_pwd_2, "field 'etUpdatePwd2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_update_pwd, "field 'btUpdatePwd' and method 'onViewClicked'");
        target.btUpdatePwd = Utils.castView(view, R.id.bt_update_pwd, "field 'btUpdatePwd'", TextView.class);
        btUpdatePwdView = view;
        // The clicked view is dropped because the activity's handler takes no argument, and repeat
        // clicks are debounced before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulls target first so a second unbind() fails fast, while the local copy still lets the
        // fields below be cleared.
        LoginUpdatePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUpdatePwd1 = null;
        target.etUpdatePwd2 = null;
        target.btUpdatePwd = null;

        btUpdatePwdView.setOnClickListener(null);
        btUpdatePwdView = null;
    }
}
