/*
 * Binds NewsWebActivity's web view and its three text actions (eye, good and share), sending every
 * click on the three TextViews to the activity's single onViewClicked method. The one-argument
 * constructor searches the activity's window decor view, so it finds views only after the content
 * view has been set. Each clickable view is also held in its own field so that unbind can remove
 * its listener after the activity's fields are cleared.
 */
package com.telribex.reginet.yizhangb.program.news.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.ProgressWebView;

public class NewsWebActivity_ViewBinding implements Unbinder {

    private NewsWebActivity target;
    /**
     * Private copies of the clickable views. unbind needs them because it nulls the activity's
     * matching fields first.
     */
    private View tvNewsWebEyeView;
    private View tvNewsWebGoodView;
    private View tvNewsWebShareView;

    public NewsWebActivity_ViewBinding(NewsWebActivity target) {
        // The decor view contains the whole window hierarchy, so ids from the content layout can
        // be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    public NewsWebActivity_ViewBinding(final NewsWebActivity target, View source) {
        this.target = target;

        View view;
        target.newsWebView = Utils.findRequiredViewAsType(source, R.id.news_webView, "field 'newsWebView'", ProgressWebView.class);
        view = Utils.findRequiredView(source, R.id.tv_news_web_eye, "field 'tvNewsWebEye' and method 'onViewClicked'");
        target.tvNewsWebEye = Utils.castView(view, R.id.tv_news_web_eye, "field 'tvNewsWebEye'", TextView.class);
        tvNewsWebEyeView = view;
        // The debouncing listener ignores a click that arrives before the main thread has run the
        // re-enable step posted by the previous click, so a very quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_news_web_good, "field 'tvNewsWebGood' and method 'onViewClicked'");
        target.tvNewsWebGood = Utils.castView(view, R.id.tv_news_web_good, "field 'tvNewsWebGood'", TextView.class);
        tvNewsWebGoodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_news_web_share, "field 'tvNewsWebShare' and method 'onViewClicked'");
        target.tvNewsWebShare = Utils.castView(view, R.id.tv_news_web_share, "field 'tvNewsWebShare'", TextView.class);
        tvNewsWebShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsWebActivity target = this.target;
        // Nulling target before any other clearing makes a repeated unbind fail at the check
        // instead of dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsWebView = null;
        target.tvNewsWebEye = null;
        target.tvNewsWebGood = null;
        target.tvNewsWebShare = null;

        // Detaching each listener drops the captured reference to the activity held by that view.
        tvNewsWebEyeView.setOnClickListener(null);
        tvNewsWebEyeView = null;
        tvNewsWebGoodView.setOnClickListener(null);
        tvNewsWebGoodView = null;
        tvNewsWebShareView.setOnClickListener(null);
        tvNewsWebShareView = null;
    }
}
