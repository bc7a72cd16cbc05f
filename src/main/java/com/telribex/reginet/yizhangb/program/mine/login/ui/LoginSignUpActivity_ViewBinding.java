/*
 * Wires the sign-up screen's views into LoginSignUpActivity and sends clicks from eight views to
 * the activity's single onViewClicked(View). Those eight are the SMS-code text, the sign-up
 * button, the agreement icon, three social-login rows and two rule texts. The constructor looks
 * each view up by id in the source tree, stores six of them into the activity's fields, and keeps
 * its own reference to every clicked view. unbind() may run once: it clears the activity's fields
 * and detaches each listener, and a second call throws.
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

public class LoginSignUpActivity_ViewBinding implements Unbinder {
    private LoginSignUpActivity target;

    /**
     * These references exist so unbind() can detach the click listeners; the last five views have
     * no matching field in the activity at all.
     */
    private View tvSignUpGetSmsView;
    private View btSignUpNowView;
    private View ivIsAgreeView;
    private View llWechatLoginView;
    private View llQqLoginView;
    private View llSinaLoginView;
    private View tvRule1View;
    private View tvRule2View;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * in place or the required lookups below fail.
     */
    public LoginSignUpActivity_ViewBinding(LoginSignUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginSignUpActivity_ViewBinding(final LoginSignUpActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException naming the quoted field or method when
        // the id is absent, and castView throws when the view has another type, so a layout change
        // shows up here at bind time.
        target.etSignUpPhone = Utils.findRequiredViewAsType(source, R.id.et_sign_up_phone, "field 'etSignUpPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sign_up_get_sms, "field 'tvSignUpGetSms' and method 'onViewClicked'");
        target.tvSignUpGetSms = Utils.castView(view, R.id.tv_sign_up_get_sms, "field 'tvSignUpGetSms'", TextView.class);
        tvSignUpGetSmsView = view;
        // Every listener passes the clicked view to the same onViewClicked(View), so the activity
        // must tell sources apart by v; the debouncing base class drops a repeat click that
        // arrives before the previous one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSignUpSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sign_up_sms_code, "field 'etSignUpSmsCode'", EditText.class);
        target.etSignUpSetPwd = Utils.findRequiredViewAsType(source, R.id.et_sign_up_set_pwd, "field 'etSignUpSetPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_sign_up_now, "field 'btSignUpNow' and method 'onViewClicked'");
        target.btSignUpNow = Utils.castView(view, R.id.bt_sign_up_now, "field 'btSignUpNow'", TextView.class);
        btSignUpNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The activity field is spelled Iv_Is_Agree, and the quoted message repeats that spelling
        // for error reports.
        view = Utils.findRequiredView(source, R.id.iv_is_agree, "field 'Iv_Is_Agree' and method 'onViewClicked'");
        target.Iv_Is_Agree = Utils.castView(view, R.id.iv_is_agree, "field 'Iv_Is_Agree'", ImageView.class);
        ivIsAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, views are bound only for clicks, so this binding's fields are the only
        // references kept to them.
        view = Utils.findRequiredView(source, R.id.ll_wechat_login, "method 'onViewClicked'");
        llWechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq_login, "method 'onViewClicked'");
        llQqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sina_login, "method 'onViewClicked'");
        llSinaLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule1, "method 'onViewClicked'");
        tvRule1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule2, "method 'onViewClicked'");
        tvRule2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling it, so the clears below still reach the activity
        // while a later unbind() sees null and throws.
        LoginSignUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSignUpPhone = null;
        target.tvSignUpGetSms = null;
        target.etSignUpSmsCode = null;
        target.etSignUpSetPwd = null;
        target.btSignUpNow = null;
        target.Iv_Is_Agree = null;

        // Each anonymous listener captures target, so removing it stops clicks from reaching the
        // activity after unbinding and drops that reference.
        tvSignUpGetSmsView.setOnClickListener(null);
        tvSignUpGetSmsView = null;
        btSignUpNowView.setOnClickListener(null);
        btSignUpNowView = null;
        ivIsAgreeView.setOnClickListener(null);
        ivIsAgreeView = null;
        llWechatLoginView.setOnClickListener(null);
        llWechatLoginView = null;
        llQqLoginView.setOnClickListener(null);
        llQqLoginView = null;
        llSinaLoginView.setOnClickListener(null);
        llSinaLoginView = null;
        tvRule1View.setOnClickListener(null);
        tvRule1View = null;
        tvRule2View.setOnClickListener(null);
        tvRule2View = null;
    }
}
