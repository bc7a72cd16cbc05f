/*
 * Fills NewsFragment's tab bar and view pager fields from the given source view and clears them
 * again on unbind. This binding sets no click listeners, so unbind has nothing else to undo.
 */
package com.telribex.reginet.yizhangb.program.news;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        target.newsTabLayout = Utils.findRequiredViewAsType(source, R.id.news_tablayout, "field 'newsTabLayout'", TabLayout.class);
        target.newsVpview = Utils.findRequiredViewAsType(source, R.id.news_vpview, "field 'newsVpview'", ViewPager.class);
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        // A null target means unbind already ran, so calling it again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsTabLayout = null;
        target.newsVpview = null;
    }
}
