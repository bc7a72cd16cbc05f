package com.telribex.reginet.yizhangb.program.home.storeunion.interfaces;

import android.view.View;

/**
 * 购买券点击事件
 */
public interface OnStoreCouponItemClickListener {
  /**
   * item 的点击事件
   */
  void itemClick(View view, int position);
  /**
   * 立即领取 的点击事件
   */
  void receiveClick(View view, int position);
}
