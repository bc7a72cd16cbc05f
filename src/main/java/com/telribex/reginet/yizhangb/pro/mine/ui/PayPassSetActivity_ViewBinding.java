/*
 * Looks up three views in a PayPassSetActivity's view tree and stores them in its fields at
 * construction, failing at once if any required view is missing or of the wrong type. unbind()
 * clears those fields and drops the activity reference, so the binding can be released only once.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.GridPasswordView;
import com.telribex.reginet.yizhangb.view.XKeyboardView;

public class PayPassSetActivity_ViewBinding implements Unbinder {
    private PayPassSetActivity target;

    @UiThread
    public PayPassSetActivity_ViewBinding(PayPassSetActivity target) {
        // Searching the window's decor view needs the activity's content view to be set before
        // this constructor runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayPassSetActivity_ViewBinding(PayPassSetActivity target, View source) {
        this.target = target;

        target.showResult = Utils.findRequiredViewAsType(source, R.id.showResult, "field 'showResult'", TextView.class);
        target.gpvPlateNumber = Utils.findRequiredViewAsType(source, R.id.gpvPlateNumber, "field 'gpvPlateNumber'", GridPasswordView.class);
        target.viewKeyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'viewKeyboard'", XKeyboardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayPassSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes a second unbind() hit the null check and
        // throw, rather than silently nulling the fields again.
        this.target = null;

        target.showResult = null;
        target.gpvPlateNumber = null;
        target.viewKeyboard = null;
    }
}
