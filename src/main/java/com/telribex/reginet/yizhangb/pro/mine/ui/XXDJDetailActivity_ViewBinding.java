/*
 * Looks up the views of one detail screen by resource id and stores them in the fields of
 * XXDJDetailActivity, either under the activity window or under a root view the caller supplies.
 * Only one row gets behaviour: a debounced click listener that calls target.onViewClicked(). The
 * constructor must run after the layout is in place, because each required lookup throws if its id
 * is missing or the view has another class. unbind() reverses the binding, nulling every field and
 * removing the listener, and works only once per binding object.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class XXDJDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind() can null the activity's fields; set to null in unbind(), which is how a
     * second call is detected.
     */
    private XXDJDetailActivity target;
    /**
     * The only view that gets a listener, kept so unbind() can detach it after the activity's
     * field is cleared.
     */
    private View xxdjDetWorkmanTelView;

    @UiThread
    public XXDJDetailActivity_ViewBinding(XXDJDetailActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XXDJDetailActivity_ViewBinding(final XXDJDetailActivity target, View source) {
        this.target = target;

        // The string names the field in the exception thrown when the id is absent or the view is
        // not of the given class.
        target.titleBarBackIv = Utils.findRequiredViewAsType(source, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.xxdjDetOrdNumber = Utils.findRequiredViewAsType(source, R.id.xxdj_det_ord_number, "field 'xxdjDetOrdNumber'", TextView.class);
        target.xxdjDetOrdName = Utils.findRequiredViewAsType(source, R.id.xxdj_det_ord_name, "field 'xxdjDetOrdName'", TextView.class);
        target.xxdjDetTime = Utils.findRequiredViewAsType(source, R.id.xxdj_det_time, "field 'xxdjDetTime'", TextView.class);
        target.xxdjDetAddress = Utils.findRequiredViewAsType(source, R.id.xxdj_det_address, "field 'xxdjDetAddress'", TextView.class);
        target.xxdjDetPlace = Utils.findRequiredViewAsType(source, R.id.xxdj_det_place, "field 'xxdjDetPlace'", TextView.class);
        target.xxdjDetYyconWeizhi = Utils.findRequiredViewAsType(source, R.id.xxdj_det_yycon_weizhi, "field 'xxdjDetYyconWeizhi'", RelativeLayout.class);
        target.xxdjDetCustomName = Utils.findRequiredViewAsType(source, R.id.xxdj_det_custom_name, "field 'xxdjDetCustomName'", TextView.class);
        target.xxdjDetWorkmanName = Utils.findRequiredViewAsType(source, R.id.xxdj_det_workman_name, "field 'xxdjDetWorkmanName'", RelativeLayout.class);
        target.xxdjDetCustomPhone = Utils.findRequiredViewAsType(source, R.id.xxdj_det_custom_phone, "field 'xxdjDetCustomPhone'", TextView.class);
        // Found untyped first because the one view is both stored in a field and given the click
        // listener, so the error text names both uses.
        View view = Utils.findRequiredView(source, R.id.xxdj_det_workman_tel, "field 'xxdjDetWorkmanTel' and method 'onViewClicked'");
        target.xxdjDetWorkmanTel = Utils.castView(view, R.id.xxdj_det_workman_tel, "field 'xxdjDetWorkmanTel'", RelativeLayout.class);
        xxdjDetWorkmanTelView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter, which lets the anonymous listener
                // reach the activity.
                target.onViewClicked();
            }
        });
        target.xxdjDetAllPrice = Utils.findRequiredViewAsType(source, R.id.xxdj_det_all_price, "field 'xxdjDetAllPrice'", TextView.class);
        target.xxdjDetPayWay = Utils.findRequiredViewAsType(source, R.id.xxdj_det_pay_way, "field 'xxdjDetPayWay'", TextView.class);
        target.xxdjDetPayPrice = Utils.findRequiredViewAsType(source, R.id.xxdj_det_pay_price, "field 'xxdjDetPayPrice'", TextView.class);
        target.xxdjDetYuyueTime = Utils.findRequiredViewAsType(source, R.id.xxdj_det_yuyue_time, "field 'xxdjDetYuyueTime'", TextView.class);
        target.xxdjDetContent = Utils.findRequiredViewAsType(source, R.id.xxdj_det_content, "field 'xxdjDetContent'", TextView.class);
        target.kindsContent = Utils.findRequiredViewAsType(source, R.id.kinds_content, "field 'kindsContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XXDJDetailActivity target = this.target;
        // A second unbind() finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops referencing the activity even if a later
        // line throws.
        this.target = null;

        target.titleBarBackIv = null;
        target.titleBarTitle = null;
        target.xxdjDetOrdNumber = null;
        target.xxdjDetOrdName = null;
        target.xxdjDetTime = null;
        target.xxdjDetAddress = null;
        target.xxdjDetPlace = null;
        target.xxdjDetYyconWeizhi = null;
        target.xxdjDetCustomName = null;
        target.xxdjDetWorkmanName = null;
        target.xxdjDetCustomPhone = null;
        target.xxdjDetWorkmanTel = null;
        target.xxdjDetAllPrice = null;
        target.xxdjDetPayWay = null;
        target.xxdjDetPayPrice = null;
        target.xxdjDetYuyueTime = null;
        target.xxdjDetContent = null;
        target.kindsContent = null;

        // Detaching the listener drops the anonymous class that captured target, so the view no
        // longer keeps the activity reachable.
        xxdjDetWorkmanTelView.setOnClickListener(null);
        xxdjDetWorkmanTelView = null;
    }
}
