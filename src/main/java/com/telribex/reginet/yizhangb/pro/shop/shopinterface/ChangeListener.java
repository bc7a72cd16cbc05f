/*
 * Listener told which positions are selected in a FlowTagLayout, plus one selected index.
 */
package com.telribex.reginet.yizhangb.pro.shop.shopinterface;

import com.telribex.reginet.yizhangb.view.pageindicator.FlowTagLayout;

import java.util.List;

public interface ChangeListener {
  void isSelectedPosition(FlowTagLayout parent, List<Integer> list, int selected);
}
