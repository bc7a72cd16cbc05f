package com.telribex.reginet.yizhangb.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The home page's lists sit inside the page scroll view: they measure all their items and do not
 * scroll vertically themselves.
 */
public class FirstFullyLinearLayoutManager extends LinearLayoutManager {

    public FirstFullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // Always false, so vertical drags pass to the enclosing scroll view.
        return false;
    }
}
