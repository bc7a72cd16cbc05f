/*
 * Connects PaySuccessShopActivity's back and order views, looked up by id under a root view, to
 * the activity's onViewClicked(View) handler, and undoes that in unbind. The one-argument
 * constructor uses the activity window's decor view as that root. Each click goes through a
 * DebouncingOnClickListener. The found views are kept in fields so that unbind can detach their
 * listeners later.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paysuccess;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class PaySuccessShopActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run, and unbind uses that null to refuse a second call.
     */
    private PaySuccessShopActivity target;

    private View tvMainBackView;
    private View tvMainOrderView;

    public PaySuccessShopActivity_ViewBinding(PaySuccessShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaySuccessShopActivity_ViewBinding(final PaySuccessShopActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, so a layout without
        // tv_main_back fails here rather than on the first click.
        view = Utils.findRequiredView(source, R.id.tv_main_back, "method 'onViewClicked'");
        tvMainBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_order, "method 'onViewClicked'");
        tvMainOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before the listeners, so a second unbind throws at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops the views from holding the anonymous listeners, and through
        // them the activity.
        tvMainBackView.setOnClickListener(null);
        tvMainBackView = null;
        tvMainOrderView.setOnClickListener(null);
        tvMainOrderView = null;
    }
}
