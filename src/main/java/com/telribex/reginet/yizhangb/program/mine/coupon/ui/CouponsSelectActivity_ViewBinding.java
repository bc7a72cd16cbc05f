/*
 * Binds CouponsSelectActivity's two views from a root view and wires the "no coupon" label's click
 * to onViewClicked through a debouncing listener. The single-argument constructor uses the
 * window's decor view as the root. unbind clears the activity's fields and removes the listener,
 * and it may be called once only.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class CouponsSelectActivity_ViewBinding implements Unbinder {
    private CouponsSelectActivity target;

    /**
     * Kept so unbind can detach the click listener set on the label.
     */
    private View view2131232127;

    public CouponsSelectActivity_ViewBinding(CouponsSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponsSelectActivity_ViewBinding(final CouponsSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and its message names the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.tv_yhq_select_no, "field 'tvYhqSelectNo' and method 'onViewClicked'");
        target.tvYhqSelectNo = Utils.castView(view, R.id.tv_yhq_select_no, "field 'tvYhqSelectNo'", TextView.class);
        view2131232127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.lvYhqSelect = Utils.findRequiredViewAsType(source, R.id.lv_yhq_select, "field 'lvYhqSelect'", ListView.class);
    }

    @Override
    public void unbind() {
        CouponsSelectActivity target = this.target;
        // A second unbind fails here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYhqSelectNo = null;
        target.lvYhqSelect = null;

        view2131232127.setOnClickListener(null);
        view2131232127 = null;
    }
}
