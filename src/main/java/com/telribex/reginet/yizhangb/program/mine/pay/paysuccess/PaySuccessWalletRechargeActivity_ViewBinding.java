/*
 * Binds PaySuccessWalletRechargeActivity's fields and click handlers to views found by id under a
 * root view. The one-argument constructor uses the window's decor view as that root. The money
 * TextView and the continue Button are written straight into the activity's fields. Both buttons
 * send debounced clicks to onViewClicked(View). unbind clears those activity fields, detaches the
 * listeners, and may run only once.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paysuccess;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class PaySuccessWalletRechargeActivity_ViewBinding implements Unbinder {
    private PaySuccessWalletRechargeActivity target;

    public PaySuccessWalletRechargeActivity_ViewBinding(PaySuccessWalletRechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaySuccessWalletRechargeActivity_ViewBinding(final PaySuccessWalletRechargeActivity target, View source) {
        this.target = target;

        target.tvChongSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_chong_success_money, "field 'tvChongSuccessMoney'", TextView.class);
        // The continue view is looked up once and then used twice: castView checks that it is a
        // Button for the field, and the same reference gets the click listener.
        View successContineChong = Utils.findRequiredView(source, R.id.success_contine_chong, "field 'successContineChong' and method 'onViewClicked'");
        target.successContineChong = Utils.castView(successContineChong, R.id.success_contine_chong, "field 'successContineChong'", Button.class);
        successContineChongView = successContineChong;
        successContineChong.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back-to-wallet view has no field on the activity, so only this class keeps a
        // reference to it.
        View successBackWallet = Utils.findRequiredView(source, R.id.success_back_wallet, "method 'onViewClicked'");
        successBackWalletView = successBackWallet;
        successBackWallet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy keeps the activity reachable after this.target is nulled, so its bound
        // fields can still be cleared below.
        PaySuccessWalletRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields means that a use of them after unbind fails with a
        // NullPointerException instead of touching detached views.
        target.tvChongSuccessMoney = null;
        target.successContineChong = null;

        successContineChongView.setOnClickListener(null);
        successContineChongView = null;
        successBackWalletView.setOnClickListener(null);
        successBackWalletView = null;
    }

    /**
     * These are set in the constructor and nulled in unbind. A second unbind throws before it
     * reaches them.
     */
    private View successContineChongView;
    private View successBackWalletView;
}
