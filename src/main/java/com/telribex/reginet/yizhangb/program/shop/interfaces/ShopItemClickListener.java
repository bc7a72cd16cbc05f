/*
 * Declares two click callbacks for a goods list item, one for the item itself and one for its
 * review entry, each given the clicked view and position.
 */
package com.telribex.reginet.yizhangb.program.shop.interfaces;

import android.view.View;

/**
 * 商品的 item 的各种点击事件
 */
public interface ShopItemClickListener {
    void itemClick(View v, int position);            //item的点击事件

    void evaluateClick(View v, int position);        //评论的点击事件
}
