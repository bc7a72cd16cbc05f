/*
 * Binds XinxianOrderActivity's views by id into its fields and wires three clickable rows to the
 * activity's onViewClicked(View), which receives the tapped view so it can tell the rows apart.
 * The constructor does every lookup and attaches every listener. unbind reverses this: it nulls
 * the activity's fields and detaches the listeners from the views kept here. Binding happens once
 * per instance, and unbind may run only once after it.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class XinxianOrderActivity_ViewBinding implements Unbinder {
    private XinxianOrderActivity target;

    /**
     * The three clickable views are kept here only so unbind can remove their listeners after the
     * activity's own fields have been nulled.
     */
    private View xinxianDizhiBtView;
    private View xinxianTimeBtView;
    private View xinxianBtView;

    public XinxianOrderActivity_ViewBinding(XinxianOrderActivity target) {
        // Searching from the window's decor view makes every id in the activity's whole layout
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    public XinxianOrderActivity_ViewBinding(final XinxianOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is absent or the view is of another
        // type; the quoted text names the field in that error.
        target.xinxianDizhiTv = Utils.findRequiredViewAsType(source, R.id.xinxian_dizhiTv, "field 'xinxianDizhiTv'", TextView.class);
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
        // The view is fetched as a plain View first so the same reference can be cast into the
        // field, stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.xinxian_dizhiBt, "field 'xinxianDizhiBt' and method 'onViewClicked'");
        target.xinxianDizhiBt = Utils.castView(view, R.id.xinxian_dizhiBt, "field 'xinxianDizhiBt'", RelativeLayout.class);
        xinxianDizhiBtView = view;
        // The debouncing listener drops a second click posted before the first has been handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.xinxianTimeTv = Utils.findRequiredViewAsType(source, R.id.xinxian_timeTv, "field 'xinxianTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xinxian_timeBt, "field 'xinxianTimeBt' and method 'onViewClicked'");
        target.xinxianTimeBt = Utils.castView(view, R.id.xinxian_timeBt, "field 'xinxianTimeBt'", RelativeLayout.class);
        xinxianTimeBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.xinxianPriceTv = Utils.findRequiredViewAsType(source, R.id.xinxian_priceTv, "field 'xinxianPriceTv'", TextView.class);
        // The price row is bound like the others but gets no click listener, so tapping it reaches
        // no handler through this binding.
        target.xinxianPriceBt = Utils.findRequiredViewAsType(source, R.id.xinxian_priceBt, "field 'xinxianPriceBt'", RelativeLayout.class);
        target.lvXinxianOrder = Utils.findRequiredViewAsType(source, R.id.lv_xinxian_order, "field 'lvXinxianOrder'", ListView.class);
        target.xinxianEtRemark = Utils.findRequiredViewAsType(source, R.id.xinxian_et_remark, "field 'xinxianEtRemark'", EditText.class);
        target.xinxianLlRemark = Utils.findRequiredViewAsType(source, R.id.xinxian_ll_remark, "field 'xinxianLlRemark'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.xinxian_bt, "field 'xinxianBt' and method 'onViewClicked'");
        target.xinxianBt = Utils.castView(view, R.id.xinxian_bt, "field 'xinxianBt'", TextView.class);
        xinxianBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        XinxianOrderActivity target = this.target;
        // A null target means unbind already ran, so a second call fails fast instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xinxianDizhiTv = null;
        target.imageView1 = null;
        target.xinxianDizhiBt = null;
        target.xinxianTimeTv = null;
        target.xinxianTimeBt = null;
        target.xinxianPriceTv = null;
        target.xinxianPriceBt = null;
        target.lvXinxianOrder = null;
        target.xinxianEtRemark = null;
        target.xinxianLlRemark = null;
        target.xinxianBt = null;

        // Removing the listeners stops these views from holding anonymous listeners that reference
        // the activity.
        xinxianDizhiBtView.setOnClickListener(null);
        xinxianDizhiBtView = null;
        xinxianTimeBtView.setOnClickListener(null);
        xinxianTimeBtView = null;
        xinxianBtView.setOnClickListener(null);
        xinxianBtView = null;
    }
}
