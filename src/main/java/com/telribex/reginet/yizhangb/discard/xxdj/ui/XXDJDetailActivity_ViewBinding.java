/*
 * Connects XXDJDetailActivity's annotated fields to views in its layout and later disconnects
 * them, in the ButterKnife style. The constructor looks up every required view by id in the source
 * view, which defaults to the activity's decor view, and writes it into the matching field. It
 * also gives the workman phone view a debounced click listener that calls target.onViewClicked.
 * unbind reverses this: it nulls every field, detaches the phone listener, and throws if called a
 * second time. The phone view is kept in its own field so that the listener can still be removed
 * after the activity's field is cleared.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.ui;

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
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private XXDJDetailActivity target;

    /**
     * Held separately because unbind nulls target.xxdjDetCustomPhone before it detaches the
     * listener.
     */
    private View customPhoneView;

    public XXDJDetailActivity_ViewBinding(XXDJDetailActivity target) {
        // With no source view given, the views are searched for in the whole window, so this needs
        // the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public XXDJDetailActivity_ViewBinding(final XXDJDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in the message, so a layout change fails here and not later.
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
        View view;
        // Looked up as a plain View first because the same view both fills a field and gets a
        // click listener; the description names both uses for the error text.
        view = Utils.findRequiredView(source, R.id.xxdj_det_custom_phone, "field 'xxdjDetCustomPhone' and method 'onViewClicked'");
        target.xxdjDetCustomPhone = Utils.castView(view, R.id.xxdj_det_custom_phone, "field 'xxdjDetCustomPhone'", TextView.class);
        customPhoneView = view;
        // ButterKnife's debouncing listener ignores a further click until its re-enable post has
        // run, which stops double taps from opening two dialogs. The activity's initData may later
        // replace it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.xxdjDetWorkmanTel = Utils.findRequiredViewAsType(source, R.id.xxdj_det_workman_tel, "field 'xxdjDetWorkmanTel'", RelativeLayout.class);
        target.xxdjDetAllPrice = Utils.findRequiredViewAsType(source, R.id.xxdj_det_all_price, "field 'xxdjDetAllPrice'", TextView.class);
        target.xxdjDetPayWay = Utils.findRequiredViewAsType(source, R.id.xxdj_det_pay_way, "field 'xxdjDetPayWay'", TextView.class);
        target.xxdjDetPayPrice = Utils.findRequiredViewAsType(source, R.id.xxdj_det_pay_price, "field 'xxdjDetPayPrice'", TextView.class);
        target.xxdjDetYuyueTime = Utils.findRequiredViewAsType(source, R.id.xxdj_det_yuyue_time, "field 'xxdjDetYuyueTime'", TextView.class);
        target.xxdjDetContent = Utils.findRequiredViewAsType(source, R.id.xxdj_det_content, "field 'xxdjDetContent'", TextView.class);
        target.kindsContent = Utils.findRequiredViewAsType(source, R.id.kinds_content, "field 'kindsContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        XXDJDetailActivity target = this.target;
        // A second unbind hits this check because the next line clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Clears whatever listener the view has now, which may be the one initData installed
        // rather than the debounced one.
        customPhoneView.setOnClickListener(null);
        customPhoneView = null;
    }
}
