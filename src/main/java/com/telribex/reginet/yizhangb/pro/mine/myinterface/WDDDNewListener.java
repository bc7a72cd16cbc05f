/*
 * Declares eight callbacks, each getting only an int i, so every implementer must map that number
 * back to its own item.
 */
package com.telribex.reginet.yizhangb.pro.mine.myinterface;

public interface WDDDNewListener {
    void WDDDOnItemSureRec(int i);
    void WDDDOnItemCancel(int i);
    void WDDDOnItemDelOrder(int i);
    void WDDDOnItemAnginOrder(int i);
    void WDDDOnItemRefundOrder(int i);
    void WDDDOnItemPay(int i);
    void WDDDOnItemLookDetail(int i);
    void WDDDOnItemLogistics(int i);
}
