package com.telribex.reginet.yizhangb.program.other.timeselector.interfaces;

import android.view.View;

/**
 * Click on a row of the time selector; time is the text of that row.
 */
public interface OnItemClickTimeSelectorListener {
    /**
     * From TimeSelectorRightAdapter, position is read at click time and can be NO_POSITION.
     */
    void itemClick(View view, int position, String time);
}
