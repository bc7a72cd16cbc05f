package com.telribex.reginet.yizhangb.pro.firstPage.myinterface;

/**
 * The right-hand list reports the category now at its top, so the left-hand list can follow.
 */
public interface CheckListener {

    /**
     * SortDetailFragment passes isScroll false when the call comes from its own scrolling.
     */
    void check(int position, boolean isScroll);
}
