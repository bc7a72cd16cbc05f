/*
 * Binds the activity's views from a root view into its fields, and sends taps on the submit button
 * and the anonymous checkbox to onViewClicked. Each lookup is a required view, so a missing id
 * throws, with the description string naming the field in the error. unbind clears every bound
 * field and removes both click listeners. It works only once: a second call throws because target
 * is already null.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ServiceTalkAboutActivity_ViewBinding implements Unbinder {
    private ServiceTalkAboutActivity target;

    private View btTalkAboutEvaluationView;
    private View cbAnonymousView;

    public ServiceTalkAboutActivity_ViewBinding(ServiceTalkAboutActivity target) {
        // With no root given, the window's decor view is used as the root.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceTalkAboutActivity_ViewBinding(final ServiceTalkAboutActivity target, View source) {
        this.target = target;

        target.rvTalkAboutTags = Utils.findRequiredViewAsType(source, R.id.rv_talk_about_tags, "field 'rvTalkAboutTags'", RecyclerView.class);
        View view;
        // The same view both fills a field and gets a listener, so it is kept for unbind.
        view = Utils.findRequiredView(source, R.id.bt_talk_about_evaluation, "field 'btTalkAboutEvaluation' and method 'onViewClicked'");
        target.btTalkAboutEvaluation = Utils.castView(view, R.id.bt_talk_about_evaluation, "field 'btTalkAboutEvaluation'", TextView.class);
        btTalkAboutEvaluationView = view;
        // DebouncingOnClickListener drops a quick second tap, so one burst of taps starts one
        // submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etTalkAboutText = Utils.findRequiredViewAsType(source, R.id.et_talk_about_text, "field 'etTalkAboutText'", EditText.class);
        target.recyclerView0 = Utils.findRequiredViewAsType(source, R.id.recyclerView0, "field 'recyclerView0'", RecyclerView.class);
        target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_anonymous, "field 'cbAnonymous' and method 'onViewClicked'");
        target.cbAnonymous = Utils.castView(view, R.id.cb_anonymous, "field 'cbAnonymous'", CheckBox.class);
        cbAnonymousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceTalkAboutActivity target = this.target;
        // target is the flag for whether bindings are still in place.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTalkAboutTags = null;
        target.btTalkAboutEvaluation = null;
        target.etTalkAboutText = null;
        target.recyclerView0 = null;
        target.tvServiceName = null;
        target.cbAnonymous = null;

        // Listeners are removed so the views no longer call into the activity.
        btTalkAboutEvaluationView.setOnClickListener(null);
        btTalkAboutEvaluationView = null;
        cbAnonymousView.setOnClickListener(null);
        cbAnonymousView = null;
    }
}
