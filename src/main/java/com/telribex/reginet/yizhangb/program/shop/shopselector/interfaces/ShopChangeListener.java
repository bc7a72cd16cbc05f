/*
 * Callback that receives a tag layout, its checked indexes and the position of the row holding it.
 */
package com.telribex.reginet.yizhangb.program.shop.shopselector.interfaces;

import com.telribex.reginet.yizhangb.view.pageindicator.FlowTagLayout;

import java.util.List;


public interface ShopChangeListener {
    void isSelectedPosition(FlowTagLayout parent, List<Integer> selectedList, int adapterPosition);
}
