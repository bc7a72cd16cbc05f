/*
 * Declares two callbacks for a supermarket item, one for opening its details and one for adding it
 * to the cart, each given the view and position.
 */
package com.telribex.reginet.yizhangb.program.shop.interfaces;

import android.view.View;

/**
 * 超市中各种按钮
 */
public interface ShopSupermarketInterface {
    void itemClick(View view, int position);        //查看详情

    void addShopping(View view, int position);      //加入购物车

}
