package com.telribex.reginet.yizhangb.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager for grids inside a scroll view; setScrollEnabled(false) leaves the scrolling
 * to the outer view.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Enabled by default, like a plain GridLayoutManager.
     */
    private boolean scrollEnabled = true;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // super still decides by orientation; a horizontal grid never scrolls vertically either
        // way.
        return scrollEnabled && super.canScrollVertically();
    }
}
