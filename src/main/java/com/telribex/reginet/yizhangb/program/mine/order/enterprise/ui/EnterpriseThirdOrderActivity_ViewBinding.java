/*
 * Looks up the activity's RecyclerView, empty-text view and empty-state layout from a root view
 * and assigns them to its fields, then clears them on unbind.
 */
package com.telribex.reginet.yizhangb.program.mine.order.enterprise.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class EnterpriseThirdOrderActivity_ViewBinding implements Unbinder {
    private EnterpriseThirdOrderActivity target;

    @UiThread
    public EnterpriseThirdOrderActivity_ViewBinding(EnterpriseThirdOrderActivity target) {
        // With no root given, the window's decor view is searched, so the layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseThirdOrderActivity_ViewBinding(EnterpriseThirdOrderActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here instead of leaving a null field.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EnterpriseThirdOrderActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tvEmpty = null;
        target.llEmpty = null;
    }
}
