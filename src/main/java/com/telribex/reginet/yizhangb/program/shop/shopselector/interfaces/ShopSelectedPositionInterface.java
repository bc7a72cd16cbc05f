/*
 * Lets a caller ask whether a given position is currently selected.
 */
package com.telribex.reginet.yizhangb.program.shop.shopselector.interfaces;


public interface ShopSelectedPositionInterface {
    public  boolean isSelectedPosition(int position);
}
