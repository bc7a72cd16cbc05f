/*
 * Receives the tapped order-detail row view and its adapter position.
 */
package com.telribex.reginet.yizhangb.pro.laundry.myinterface;

import android.view.View;

/**
 * @Describe（订单详情的点击事件）
 */

public interface OnItemClickOrderDetailListener {
    void onClickListener(View view, int position);
}
