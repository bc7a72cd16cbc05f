/*
 * Callback for a click on an item, giving both its position and a type value.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.interfaces;

public interface OnHotShopItemClickListener {
    void onItemItemClick(int position,int type);
}
