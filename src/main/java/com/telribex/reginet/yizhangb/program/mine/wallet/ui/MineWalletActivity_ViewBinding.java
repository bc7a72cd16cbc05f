/*
 * Connects MineWalletActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id and assigns the three fields. It attaches a
 * debouncing listener that forwards to onViewClicked on five views, and keeps a reference to each
 * view so unbind can detach it. unbind clears the fields and listeners, and it may run only once.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MineWalletActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private MineWalletActivity target;

    /**
     * These five fields each hold one clickable view, kept only so that unbind can remove its
     * listener.
     */
    private View view2131231560;
    private View view2131231562;
    private View view2131230900;
    private View view2131231559;
    private View view2131231561;

    @UiThread
    public MineWalletActivity_ViewBinding(MineWalletActivity target) {
        // With no explicit root, lookups search the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineWalletActivity_ViewBinding(final MineWalletActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and names the field in the message.
        target.walletYuETv = Utils.findRequiredViewAsType(source, R.id.wallet_yu_e_tv, "field 'walletYuETv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wallet_forget_pwd, "field 'rlWalletForgetPwd' and method 'onViewClicked'");
        target.rlWalletForgetPwd = Utils.castView(view, R.id.rl_wallet_forget_pwd, "field 'rlWalletForgetPwd'", RelativeLayout.class);
        view2131231560 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wallet_set_pwd, "field 'rlWalletSetPwd' and method 'onViewClicked'");
        target.rlWalletSetPwd = Utils.castView(view, R.id.rl_wallet_set_pwd, "field 'rlWalletSetPwd'", RelativeLayout.class);
        view2131231562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // charge_money_tv and the two history rows below only get a listener. No field on the
        // activity stores them.
        view = Utils.findRequiredView(source, R.id.charge_money_tv, "method 'onViewClicked'");
        view2131230900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wallet_chong_history, "method 'onViewClicked'");
        view2131231559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wallet_pay_history, "method 'onViewClicked'");
        view2131231561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MineWalletActivity target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.walletYuETv = null;
        target.rlWalletForgetPwd = null;
        target.rlWalletSetPwd = null;

        // Removing the listeners drops the views' references back to the activity through the
        // anonymous listener classes.
        view2131231560.setOnClickListener(null);
        view2131231560 = null;
        view2131231562.setOnClickListener(null);
        view2131231562 = null;
        view2131230900.setOnClickListener(null);
        view2131230900 = null;
        view2131231559.setOnClickListener(null);
        view2131231559 = null;
        view2131231561.setOnClickListener(null);
        view2131231561 = null;
    }
}
