/*
 * Connects NewsFragment0 to its inflated layout. The constructor looks up nine views inside the
 * given source view, stores them in the fragment's fields, and sends clicks on the two
 * LinearLayout rows to the fragment's single onViewClicked handler. Those two rows are also kept
 * in view2131231270 and view2131231229 so that unbind can detach their listeners later. unbind may
 * run only once, after construction: it clears the fragment's fields and listeners, and a second
 * call throws.
 */
package com.telribex.reginet.yizhangb.program.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFragment0_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null is how a repeated unbind is detected.
     */
    private NewsFragment0 target;

    /**
     * Private copy of the message row. unbind needs it because it nulls target.llMessage before
     * removing the listeners.
     */
    private View view2131231270;
    private View view2131231229;

    public NewsFragment0_ViewBinding(final NewsFragment0 target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing from
        // source or the view has another type, so the layout and these fields must stay in step.
        target.rvHotNews = Utils.findRequiredViewAsType(source, R.id.rv_news_hot_listview, "field 'rvHotNews'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.news_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
        target.viewMessagePoint = Utils.findRequiredView(source, R.id.view_message_point, "field 'viewMessagePoint'");
        // The description names both the field and the click method because this one lookup serves
        // both bindings.
        view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
        target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
        view2131231270 = view;
        // target is final so the listener can capture it. Both rows call the same onViewClicked,
        // so the fragment can tell which row was tapped only from the View argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHeadlinesTitle = Utils.findRequiredViewAsType(source, R.id.tv_headlines_title, "field 'tvHeadlinesTitle'", TextView.class);
        target.tvHeadlinesContent = Utils.findRequiredViewAsType(source, R.id.tv_headlines_content, "field 'tvHeadlinesContent'", TextView.class);
        target.tvHeadlinesTime = Utils.findRequiredViewAsType(source, R.id.tv_headlines_time, "field 'tvHeadlinesTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_headlines, "field 'llHeadlines' and method 'onViewClicked'");
        target.llHeadlines = Utils.castView(view, R.id.ll_headlines, "field 'llHeadlines'", LinearLayout.class);
        view2131231229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsFragment0 target = this.target;
        // Reading this.target and then nulling it makes a second unbind throw instead of touching
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the fragment from holding on to views after its layout is
        // gone.
        target.rvHotNews = null;
        target.refreshLayout = null;
        target.tvMessageContent = null;
        target.viewMessagePoint = null;
        target.llMessage = null;
        target.tvHeadlinesTitle = null;
        target.tvHeadlinesContent = null;
        target.tvHeadlinesTime = null;
        target.llHeadlines = null;

        // Removing each listener breaks the link from the row back to the fragment through the
        // captured target.
        view2131231270.setOnClickListener(null);
        view2131231270 = null;
        view2131231229.setOnClickListener(null);
        view2131231229 = null;
    }
}
