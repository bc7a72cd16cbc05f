/*
 * Finds the three views of AddValueOrderActivity by id, stores them in its fields, and sets them
 * back to null on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.telribex.reginet.yizhangb.program.mine.order.addvalue.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class AddValueOrderActivity_ViewBinding implements Unbinder {
    private AddValueOrderActivity target;

    public AddValueOrderActivity_ViewBinding(AddValueOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddValueOrderActivity_ViewBinding(AddValueOrderActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddValueOrderActivity target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tvEmpty = null;
        target.llEmpty = null;
    }
}
