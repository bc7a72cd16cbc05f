/*
 * Finds the call label in the fragment's inflated view, stores it on the fragment and routes its
 * clicks to onViewClicked through a debouncing listener. unbind reverses this: it nulls the
 * fragment field, removes the listener and drops its own references.
 */
package com.telribex.reginet.yizhangb.program.mine.customer.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MineCustomerConnectionFragment_ViewBinding implements Unbinder {
    private MineCustomerConnectionFragment target;

    /**
     * Held only so unbind can remove the listener it installed on the label.
     */
    private View view2131231783;

    public MineCustomerConnectionFragment_ViewBinding(final MineCustomerConnectionFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
        target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
        view2131231783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MineCustomerConnectionFragment target = this.target;
        // Guards against a second unbind, since target is set to null on the next line and any
        // later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCallPhone = null;

        view2131231783.setOnClickListener(null);
        view2131231783 = null;
    }
}
