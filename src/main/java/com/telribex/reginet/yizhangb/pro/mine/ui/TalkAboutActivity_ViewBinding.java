/*
 * Binds the views of TalkAboutActivity's layout to its fields and sends clicks on the evaluation
 * button to the activity's no-argument onViewClicked. The constructor looks up every view under a
 * root view, and unbind later clears the same fields and the one listener. Each binding object
 * supports one bind followed by at most one unbind.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class TalkAboutActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can reach the activity's fields; a null value marks the bindings as
     * already cleared.
     */
    private TalkAboutActivity target;

    /**
     * Kept apart from the activity's button field so that unbind can still detach the listener
     * after that field has been set to null.
     */
    private View btTalkAboutEvaluationView;

    @UiThread
    public TalkAboutActivity_ViewBinding(TalkAboutActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this runs, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TalkAboutActivity_ViewBinding(final TalkAboutActivity target, View source) {
        this.target = target;

        target.rvTalkAboutTags = Utils.findRequiredViewAsType(source, R.id.rv_talk_about_tags,
                "field 'rvTalkAboutTags'", RecyclerView.class);
        // findRequiredView throws if the id is absent from the source tree. In that case the
        // fields assigned before this point stay set on the activity.
        View view = Utils.findRequiredView(source, R.id.bt_talk_about_evaluation,
                "field 'btTalkAboutEvaluation' and method 'onViewClicked'");
        target.btTalkAboutEvaluation = Utils.castView(view, R.id.bt_talk_about_evaluation,
                "field 'btTalkAboutEvaluation'", Button.class);
        // Stored before the listener is attached so that unbind can remove the listener from this
        // exact view.
        btTalkAboutEvaluationView = view;
        // The debouncing listener drops clicks that arrive too close together, so a fast double
        // tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rbtnTalkAboutType1 = Utils.findRequiredViewAsType(source, R.id.rbtn_talk_about_type1,
                "field 'rbtnTalkAboutType1'", RadioButton.class);
        target.rbtnTalkAboutType2 = Utils.findRequiredViewAsType(source, R.id.rbtn_talk_about_type2,
                "field 'rbtnTalkAboutType2'", RadioButton.class);
        target.rbtnTalkAboutType3 = Utils.findRequiredViewAsType(source, R.id.rbtn_talk_about_type3,
                "field 'rbtnTalkAboutType3'", RadioButton.class);
        target.rbtnTalkAboutType4 = Utils.findRequiredViewAsType(source, R.id.rbtn_talk_about_type4,
                "field 'rbtnTalkAboutType4'", RadioButton.class);
        target.rbtnTalkAboutType5 = Utils.findRequiredViewAsType(source, R.id.rbtn_talk_about_type5,
                "field 'rbtnTalkAboutType5'", RadioButton.class);
        target.rgTalkAbout = Utils.findRequiredViewAsType(source, R.id.rg_talk_about, "field 'rgTalkAbout'",
                RadioGroup.class);
        target.etTalkAboutText = Utils.findRequiredViewAsType(source, R.id.et_talk_about_text,
                "field 'etTalkAboutText'", EditText.class);
        target.recyclerView0 = Utils.findRequiredViewAsType(source, R.id.recyclerView0, "field 'recyclerView0'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TalkAboutActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so that any later unbind call hits the check above.
        this.target = null;

        target.rvTalkAboutTags = null;
        target.btTalkAboutEvaluation = null;
        target.rbtnTalkAboutType1 = null;
        target.rbtnTalkAboutType2 = null;
        target.rbtnTalkAboutType3 = null;
        target.rbtnTalkAboutType4 = null;
        target.rbtnTalkAboutType5 = null;
        target.rgTalkAbout = null;
        target.etTalkAboutText = null;
        target.recyclerView0 = null;

        // Removing the listener breaks the link from the view back to the activity through the
        // anonymous listener.
        btTalkAboutEvaluationView.setOnClickListener(null);
        btTalkAboutEvaluationView = null;
    }
}
