/*
 * Connects ChongzhikaActivity's annotated fields and click method to views in its layout, and
 * undoes this in unbind. The constructor finds each view by id under the given root and throws,
 * naming the field, if a view is missing or has the wrong type. It also wires the confirm and
 * customer-service buttons to onViewClicked through debounced listeners. unbind clears every bound
 * field and removes both listeners, and it may run only once.
 */
package com.telribex.reginet.yizhangb.program.home.scan.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ChongzhikaActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets this to null, which makes any second unbind call
     * throw.
     */
    private ChongzhikaActivity target;

    /**
     * Kept so unbind can remove the click listeners: viewSource is the confirm button and
     * viewSource1 is the customer-service button.
     */
    private View viewSource;
    private View viewSource1;

    @UiThread
    public ChongzhikaActivity_ViewBinding(ChongzhikaActivity target) {
        // Uses the window's decor view as the root so any id in the content view can be found. It
        // must run after the layout is set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChongzhikaActivity_ViewBinding(final ChongzhikaActivity target, View source) {
        this.target = target;

        View view;
        target.tvChongzhikaPhone = Utils.findRequiredViewAsType(source, R.id.tv_chongzhika_phone, "field 'tvChongzhikaPhone'", TextView.class);
        target.tvChongzhikaPrice = Utils.findRequiredViewAsType(source, R.id.tv_chongzhika_price, "field 'tvChongzhikaPrice'", TextView.class);
        target.tvChongzhikaNumber = Utils.findRequiredViewAsType(source, R.id.tv_chongzhika_number, "field 'tvChongzhikaNumber'", TextView.class);
        target.tvChongzhikaPwd = Utils.findRequiredViewAsType(source, R.id.tv_chongzhika_pwd, "field 'tvChongzhikaPwd'", TextView.class);
        target.tvChongzhikaLapse = Utils.findRequiredViewAsType(source, R.id.tv_chongzhika_lapse, "field 'tvChongzhikaLapse'", TextView.class);
        // The button is fetched once as a plain View, so the same object serves both the field
        // cast and the listener.
        view = Utils.findRequiredView(source, R.id.ivbt_sure, "field 'ivbtSure' and method 'onViewClicked'");
        target.ivbtSure = Utils.castView(view, R.id.ivbt_sure, "field 'ivbtSure'", ImageButton.class);
        viewSource = view;
        // ButterKnife's debouncing listener ignores clicks that come right after another one, so a
        // quick double tap on confirm sends one redeem request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The second button goes through the same steps, and both listeners call the one
        // onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ivbt_call_kefu, "field 'ivbtCallKefu' and method 'onViewClicked'");
        target.ivbtCallKefu = Utils.castView(view, R.id.ivbt_call_kefu, "field 'ivbtCallKefu'", ImageButton.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFailChongzhika = Utils.findRequiredViewAsType(source, R.id.ll_fail_chongzhika, "field 'llFailChongzhika'", LinearLayout.class);
        target.llSuccessChongzhika = Utils.findRequiredViewAsType(source, R.id.ll_success_chongzhika, "field 'llSuccessChongzhika'", LinearLayout.class);
        target.tvChongzhikaYhqNumber = Utils.findRequiredViewAsType(source, R.id.tv_chongzhika_yhq_number, "field 'tvChongzhikaYhqNumber'", TextView.class);
        target.tvFailDescChongzhika = Utils.findRequiredViewAsType(source, R.id.tv_fail_desc_chongzhika, "field 'tvFailDescChongzhika'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChongzhikaActivity target = this.target;
        // Stops a second unbind, which would otherwise call setOnClickListener on views already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChongzhikaPhone = null;
        target.tvChongzhikaPrice = null;
        target.tvChongzhikaNumber = null;
        target.tvChongzhikaPwd = null;
        target.tvChongzhikaLapse = null;
        target.ivbtSure = null;
        target.ivbtCallKefu = null;
        target.llFailChongzhika = null;
        target.llSuccessChongzhika = null;
        target.tvChongzhikaYhqNumber = null;
        target.tvFailDescChongzhika = null;

        // Removing the listeners means the views no longer hold the activity through the listener
        // objects once unbind has run.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
