/*
 * Binds the feedback fragment's five views from its root view and sends clicks on the record label
 * and on the submit button to the same onViewClicked, which switches on the clicked view's id.
 * Each clickable view gets a DebouncingOnClickListener and is kept in a field so unbind can remove
 * its listener. unbind nulls all five fragment fields and may run once only.
 */
package com.telribex.reginet.yizhangb.program.mine.customer.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MineCustomerOpinionFragment_ViewBinding implements Unbinder {
    private MineCustomerOpinionFragment target;

    /**
     * Record label, kept so its listener can be removed in unbind.
     */
    private View view2131231921;
    /**
     * Submit button, kept for the same reason as the record label.
     */
    private View view2131232077;

    public MineCustomerOpinionFragment_ViewBinding(final MineCustomerOpinionFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_opinion_record, "field 'tvOpinionRecord' and method 'onViewClicked'");
        target.tvOpinionRecord = Utils.castView(view, R.id.tv_opinion_record, "field 'tvOpinionRecord'", TextView.class);
        view2131231921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so the shared handler can tell the two sources apart by
                // id.
                target.onViewClicked(p0);
            }
        });
        // The edit box and the two reward labels get no listener, so findRequiredViewAsType finds
        // and casts each one in a single step.
        target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2131232077 = view;
        // Same wiring as the record label. The debouncing listener drops rapid repeat taps, which
        // helps keep the submit request from being sent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rewardsRules = Utils.findRequiredViewAsType(source, R.id.rewards_rules, "field 'rewardsRules'", TextView.class);
        target.rewardsNum = Utils.findRequiredViewAsType(source, R.id.rewards_num, "field 'rewardsNum'", TextView.class);
    }

    @Override
    public void unbind() {
        MineCustomerOpinionFragment target = this.target;
        // A second call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOpinionRecord = null;
        target.etFeedbackContent = null;
        target.tvSubmit = null;
        target.rewardsRules = null;
        target.rewardsNum = null;

        view2131231921.setOnClickListener(null);
        view2131231921 = null;
        view2131232077.setOnClickListener(null);
        view2131232077 = null;
    }
}
