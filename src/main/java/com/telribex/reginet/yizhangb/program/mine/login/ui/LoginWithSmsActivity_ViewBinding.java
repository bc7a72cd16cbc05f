/*
 * Connects the SMS login screen's views to its activity. The constructor finds each required view
 * in the given root and stores five of them into the activity's fields. It also gives ten of them
 * a debounced click listener, and every listener forwards to the activity's single onViewClicked
 * handler, which must tell the clicks apart by the view passed in. Each clicked view is also kept
 * in a field here so that unbind can detach its listener. unbind may run only once after binding;
 * a second call throws.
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

public class LoginWithSmsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private LoginWithSmsActivity target;
    /**
     * Views that have click listeners are kept only so unbind can clear those listeners. Five of
     * them have no field on the activity, so these fields are their only references here.
     */
    private View tvLoginGetSmsView;
    private View btLoginNowView;
    private View ivIsAgreeView;
    private View tvLoginTitleSignUpView;
    private View tvLoginGotoPwdView;
    private View llWechatLoginView;
    private View llQqLoginView;
    private View llSinaLoginView;
    private View tvRule1View;
    private View tvRule2View;

    public LoginWithSmsActivity_ViewBinding(LoginWithSmsActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public LoginWithSmsActivity_ViewBinding(final LoginWithSmsActivity target, View source) {
        this.target = target;

        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        // findRequiredView throws if the id is not in the layout, and the description string names
        // the field and method in that error. The same view object feeds both the field and the
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_login_get_sms, "field 'tvLoginGetSms' and method 'onViewClicked'");
        // castView fails if the view found for this id is not a TextView.
        target.tvLoginGetSms = Utils.castView(view, R.id.tv_login_get_sms, "field 'tvLoginGetSms'", TextView.class);
        tvLoginGetSmsView = view;
        // The debounced listener ignores a click that follows another too quickly, so a fast
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Because the listener captures the final target, the view keeps the activity
                // reachable until unbind removes the listener.
                target.onViewClicked(p0);
            }
        });
        target.etLoginSmsCode = Utils.findRequiredViewAsType(source, R.id.et_login_sms_code, "field 'etLoginSmsCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_login_now, "field 'btLoginNow' and method 'onViewClicked'");
        target.btLoginNow = Utils.castView(view, R.id.bt_login_now, "field 'btLoginNow'", TextView.class);
        btLoginNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Iv_Is_Agree is the activity's field name as it stands. Here the cast requires an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_is_agree, "field 'Iv_Is_Agree' and method 'onViewClicked'");
        target.Iv_Is_Agree = Utils.castView(view, R.id.iv_is_agree, "field 'Iv_Is_Agree'", ImageView.class);
        ivIsAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views only have a click handler and no activity field, so they are kept
        // only in this class.
        view = Utils.findRequiredView(source, R.id.tv_login_title_sign_up, "method 'onViewClicked'");
        tvLoginTitleSignUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_goto_pwd, "method 'onViewClicked'");
        tvLoginGotoPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat_login, "method 'onViewClicked'");
        llWechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq_login, "method 'onViewClicked'");
        llQqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sina_login, "method 'onViewClicked'");
        llSinaLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule1, "method 'onViewClicked'");
        tvRule1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule2, "method 'onViewClicked'");
        tvRule2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginWithSmsActivity target = this.target;
        // The first unbind clears target, so a second call reaches this throw instead of touching
        // the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the five fields assigned in the constructor are cleared. The other five views were
        // never stored on the activity.
        target.etLoginPhone = null;
        target.tvLoginGetSms = null;
        target.etLoginSmsCode = null;
        target.btLoginNow = null;
        target.Iv_Is_Agree = null;

        // Removing each listener breaks the chain from view to listener to activity, and nulling
        // the field drops this class's own reference.
        tvLoginGetSmsView.setOnClickListener(null);
        tvLoginGetSmsView = null;
        btLoginNowView.setOnClickListener(null);
        btLoginNowView = null;
        ivIsAgreeView.setOnClickListener(null);
        ivIsAgreeView = null;
        tvLoginTitleSignUpView.setOnClickListener(null);
        tvLoginTitleSignUpView = null;
        tvLoginGotoPwdView.setOnClickListener(null);
        tvLoginGotoPwdView = null;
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
