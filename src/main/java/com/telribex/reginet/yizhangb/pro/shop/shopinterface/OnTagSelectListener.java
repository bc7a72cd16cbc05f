/*
 * Selection listener for FlowTagLayout that also carries OnTabSelectListener's methods;
 * onItemSelect receives the layout and the selected positions.
 */
package com.telribex.reginet.yizhangb.pro.shop.shopinterface;

import com.telribex.reginet.yizhangb.view.pageindicator.FlowTagLayout;
import com.telribex.reginet.yizhangb.view.pageindicator.OnTabSelectListener;

import java.util.List;

/**
 * item 选择监听器
 */
public interface OnTagSelectListener extends OnTabSelectListener {
  void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
