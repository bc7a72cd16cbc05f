package com.telribex.reginet.yizhangb.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists placed inside a scroll view: with wrap_content the list measures
 * all its items (RecyclerView's auto-measure) so the outer view scrolls them.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * No overrides: full measuring comes from RecyclerView's auto-measure, which needs the list's
     * height as wrap_content.
     */
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
