/*
 * Binds the coupon detail views (title, expiry, id, state, picture and QR image) of
 * YHQDetailActivity by resource id into its fields, and unbind() nulls them all. Each lookup is
 * required, so a layout missing any id, or holding a view of another class there, makes
 * construction throw.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class YHQDetailActivity_ViewBinding implements Unbinder {
    private YHQDetailActivity target;

    @UiThread
    public YHQDetailActivity_ViewBinding(YHQDetailActivity target) {
        // Searches the window's decor view, so the activity must have set its content before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YHQDetailActivity_ViewBinding(YHQDetailActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the exception raised when this id cannot be found or
        // cast.
        target.yhqTitleTv = Utils.findRequiredViewAsType(source, R.id.yhq_detail_title_tv, "field 'yhqTitleTv'", TextView.class);
        target.yhqTimeTv = Utils.findRequiredViewAsType(source, R.id.yhq_detail_time_tv, "field 'yhqTimeTv'", TextView.class);
        target.yhqIdTv = Utils.findRequiredViewAsType(source, R.id.yhq_detail_id_tv, "field 'yhqIdTv'", TextView.class);
        target.yhqStateTv = Utils.findRequiredViewAsType(source, R.id.yhq_detail_state_tv, "field 'yhqStateTv'", TextView.class);
        target.yhqPicIv = Utils.findRequiredViewAsType(source, R.id.iv_yhq_detail, "field 'yhqPicIv'", ImageView.class);
        target.yhqErcodeIv = Utils.findRequiredViewAsType(source, R.id.yhq_detail_iv_ercode, "field 'yhqErcodeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YHQDetailActivity target = this.target;
        // After the first unbind() target is null, so calling it again throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views, so the activity no longer keeps the old layout
        // reachable.
        target.yhqTitleTv = null;
        target.yhqTimeTv = null;
        target.yhqIdTv = null;
        target.yhqStateTv = null;
        target.yhqPicIv = null;
        target.yhqErcodeIv = null;
    }
}
