/*
 * Receives gwc_jia or gwc_jian taps with the row position and its count TextView.
 */
package com.telribex.reginet.yizhangb.pro.laundry.myinterface;

import android.widget.TextView;

/**
 * @Describe（购物车列表的点击事件）
 */

public interface OnItemClickShoppingCarListener {
    void OnItemClickJia( int position,TextView tv_num);
    void OnItemClickJian( int position,TextView tv_num);
}
