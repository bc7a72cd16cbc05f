/*
 * Callback for a click on an item that gives only a type value.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.interfaces;

public interface OnHotShopItemItemClickListener {
    void onItemItemClick(int type);
}
