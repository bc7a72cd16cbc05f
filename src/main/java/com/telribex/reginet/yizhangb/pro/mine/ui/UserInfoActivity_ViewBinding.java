/*
 * Binds UserInfoActivity's layout views to its fields and routes clicks from twelve views to the
 * activity's onViewClicked(View). Every click listener passes the clicked view along, so the
 * activity must branch on its id. The constructor stores each clickable view in a private field,
 * and unbind uses those fields to detach the listeners after it nulls the activity's own fields.
 * The object allows one unbind. A second call throws.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * A non-null value means the bindings are live. unbind sets it to null to mark them cleared.
     */
    private UserInfoActivity target;

    /**
     * These twelve fields mirror the clickable views. They are kept here because unbind nulls the
     * activity's copies before it removes the listeners.
     */
    private View grxxTxbtView;
    private View grxxNichengbtView;
    private View grxxSexbtView;
    private View grxxBackPhoneView;
    private View grxxPhonebtView;
    private View mineTextView8View;
    private View grxxRecommendView;
    private View grxxSetPwdView;
    private View tvGrxxLogoutView;
    private View grxxVipDengjiView;
    private View rlGrxxBindWechatView;
    private View grxxBackTxView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // The search root is the window's decor view, so the content view must already be set when
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong class. Fields assigned
        // before the failing lookup stay set on the activity.
        target.grxxTvTx = Utils.findRequiredViewAsType(source, R.id.grxx_tv_tx, "field 'grxxTvTx'",
                ImageView.class);
        // A single local view variable is reused for each clickable view, so each one is copied
        // into its own field before the next lookup replaces it.
        View view = Utils.findRequiredView(source, R.id.grxx_txbt, "field 'grxxTxbt' and method 'onViewClicked'");
        target.grxxTxbt = Utils.castView(view, R.id.grxx_txbt, "field 'grxxTxbt'", RelativeLayout.class);
        grxxTxbtView = view;
        // The debouncing listener ignores clicks that arrive too close together, so a double tap
        // on a row triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.grxxTvName = Utils.findRequiredViewAsType(source, R.id.grxx_tv_name, "field 'grxxTvName'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.grxx_nichengbt, "field 'grxxNichengbt' and method 'onViewClicked'");
        target.grxxNichengbt = Utils.castView(view, R.id.grxx_nichengbt, "field 'grxxNichengbt'", RelativeLayout.class);
        grxxNichengbtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.grxxBackSex = Utils.findRequiredViewAsType(source, R.id.grxx_back_sex, "field 'grxxBackSex'",
                ImageView.class);
        target.grxxTvSex = Utils.findRequiredViewAsType(source, R.id.grxx_tv_sex, "field 'grxxTvSex'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.grxx_sexbt, "field 'grxxSexbt' and method 'onViewClicked'");
        target.grxxSexbt = Utils.castView(view, R.id.grxx_sexbt, "field 'grxxSexbt'", RelativeLayout.class);
        grxxSexbtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This ImageView is both a bound field and a click source, the same as the RelativeLayout
        // rows.
        view = Utils.findRequiredView(source, R.id.grxx_back_phone, "field 'grxxBackPhone' and method 'onViewClicked'");
        target.grxxBackPhone = Utils.castView(view, R.id.grxx_back_phone, "field 'grxxBackPhone'", ImageView.class);
        grxxBackPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.grxxTvPhone = Utils.findRequiredViewAsType(source, R.id.grxx_tv_phone, "field 'grxxTvPhone'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.grxx_phonebt, "field 'grxxPhonebt' and method 'onViewClicked'");
        target.grxxPhonebt = Utils.castView(view, R.id.grxx_phonebt, "field 'grxxPhonebt'", RelativeLayout.class);
        grxxPhonebtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The TextView here is clickable too, and its clicks go to the same shared handler.
        view = Utils.findRequiredView(source, R.id.mine_textView8, "field 'mineTextView8' and method 'onViewClicked'");
        target.mineTextView8 = Utils.castView(view, R.id.mine_textView8, "field 'mineTextView8'", TextView.class);
        mineTextView8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.grxxTvRecommend = Utils.findRequiredViewAsType(source, R.id.grxx_tv_Recommend, "field 'grxxTvRecommend'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.grxx_Recommend, "field 'grxxRecommend' and method 'onViewClicked'");
        target.grxxRecommend = Utils.castView(view, R.id.grxx_Recommend, "field 'grxxRecommend'", RelativeLayout.class);
        grxxRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.grxxTvSetPwd = Utils.findRequiredViewAsType(source, R.id.grxx_tv_set_pwd, "field 'grxxTvSetPwd'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.grxx_set_pwd, "field 'grxxSetPwd' and method 'onViewClicked'");
        target.grxxSetPwd = Utils.castView(view, R.id.grxx_set_pwd, "field 'grxxSetPwd'", RelativeLayout.class);
        grxxSetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.grxxTvVipDengji = Utils.findRequiredViewAsType(source, R.id.grxx_tv_vip_dengji, "field 'grxxTvVipDengji'",
                TextView.class);
        // The activity field is named TvGrxxLogout, while the stored view field is
        // tvGrxxLogoutView. Both refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_grxx_logout, "field 'TvGrxxLogout' and method 'onViewClicked'");
        target.TvGrxxLogout = Utils.castView(view, R.id.tv_grxx_logout, "field 'TvGrxxLogout'", TextView.class);
        tvGrxxLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.grxx_vip_dengji, "field 'grxxVipDengji' and method 'onViewClicked'");
        target.grxxVipDengji = Utils.castView(view, R.id.grxx_vip_dengji, "field 'grxxVipDengji'", RelativeLayout.class);
        grxxVipDengjiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_grxx_bind_wechat,
                "field 'rlGrxxBindWechat' and method 'onViewClicked'");
        target.rlGrxxBindWechat = Utils.castView(view, R.id.rl_grxx_bind_wechat, "field 'rlGrxxBindWechat'",
                RelativeLayout.class);
        rlGrxxBindWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view gets only a click listener and no activity field, so unbind just removes its
        // listener.
        view = Utils.findRequiredView(source, R.id.grxx_back_tx, "method 'onViewClicked'");
        grxxBackTxView = view;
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
        UserInfoActivity target = this.target;
        // A repeated unbind throws here, so callers must pair each binding with exactly one
        // unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are released, so any later unbind call fails fast at the check
        // above.
        this.target = null;

        // All 19 activity fields assigned in the constructor are nulled here, so views left on the
        // activity are not reached after unbind.
        target.grxxTvTx = null;
        target.grxxTxbt = null;
        target.grxxTvName = null;
        target.grxxNichengbt = null;
        target.grxxBackSex = null;
        target.grxxTvSex = null;
        target.grxxSexbt = null;
        target.grxxBackPhone = null;
        target.grxxTvPhone = null;
        target.grxxPhonebt = null;
        target.mineTextView8 = null;
        target.grxxTvRecommend = null;
        target.grxxRecommend = null;
        target.grxxTvSetPwd = null;
        target.grxxSetPwd = null;
        target.grxxTvVipDengji = null;
        target.TvGrxxLogout = null;
        target.grxxVipDengji = null;
        target.rlGrxxBindWechat = null;

        // Each listener is removed from its stored view and the reference is then dropped. This
        // breaks the chain from the view through the anonymous listener to the activity.
        grxxTxbtView.setOnClickListener(null);
        grxxTxbtView = null;
        grxxNichengbtView.setOnClickListener(null);
        grxxNichengbtView = null;
        grxxSexbtView.setOnClickListener(null);
        grxxSexbtView = null;
        grxxBackPhoneView.setOnClickListener(null);
        grxxBackPhoneView = null;
        grxxPhonebtView.setOnClickListener(null);
        grxxPhonebtView = null;
        mineTextView8View.setOnClickListener(null);
        mineTextView8View = null;
        grxxRecommendView.setOnClickListener(null);
        grxxRecommendView = null;
        grxxSetPwdView.setOnClickListener(null);
        grxxSetPwdView = null;
        tvGrxxLogoutView.setOnClickListener(null);
        tvGrxxLogoutView = null;
        grxxVipDengjiView.setOnClickListener(null);
        grxxVipDengjiView = null;
        rlGrxxBindWechatView.setOnClickListener(null);
        rlGrxxBindWechatView = null;
        // This view has no activity field to clear, so it only needs its listener removed here.
        grxxBackTxView.setOnClickListener(null);
        grxxBackTxView = null;
    }
}
