/*
 * Stores the QR screen's code image and description text, found under a root view, in the
 * activity's fields, and clears them again on unbind. Both ids are required, so the constructor
 * fails if the layout lacks either.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class StoreUnionQRActivity_ViewBinding implements Unbinder {
    private StoreUnionQRActivity target;

    public StoreUnionQRActivity_ViewBinding(StoreUnionQRActivity target) {
        // Uses the window's decor view as the root for both lookups.
        this(target, target.getWindow().getDecorView());
    }

    public StoreUnionQRActivity_ViewBinding(StoreUnionQRActivity target, View source) {
        this.target = target;

        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreUnionQRActivity target = this.target;
        // Refuses a second unbind instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCode = null;
        target.tvDesc = null;
    }
}
