/*
 * Listener receiving the list position of an item whose refund is requested.
 */
package com.telribex.reginet.yizhangb.pro.shop.shopinterface;

public interface RefundListener {
  void refundPosition(int position);
}
