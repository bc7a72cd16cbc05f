package com.telribex.reginet.yizhangb.view.pageindicator;

import java.util.List;

/**
 * Told by FlowTagLayout after a tap, with the indexes of the checked tags.
 */
public interface OnTabSelectListener {

    /**
     * selectedList holds ascending tag indexes and is empty when no tag is checked.
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
