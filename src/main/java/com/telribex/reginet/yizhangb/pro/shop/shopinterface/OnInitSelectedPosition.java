package com.telribex.reginet.yizhangb.pro.shop.shopinterface;

/**
 * 此接口方法是初始化默认选择的item
 */
public interface OnInitSelectedPosition {
  /**
   * 初始化wrapContentLayout是否要默认勾选的item
   *
   * @param position item positon
   * @return true返回的是已选择的,false返回的是未选择的
   */
  boolean isSelectedPosition(int position);
}
