/*
 * Declares the row actions of an order list as callbacks that each receive only the row's index,
 * so the implementer must look up the order in its own list by that index before acting.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.interfaces;

/**
 * 商城订单条目的操作回调; position is the row index in the order list.
 */
public interface ShopOrderItemClickListener {
    void WDDDOnItemPay(int position);

    void WDDDOnItemCancel(int position);

    void WDDDOnItemSureRec(int position);

    void WDDDOnItemLogistics(int position);

    void WDDDOnItemDelOrder(int position);

    void WDDDOnItemAnginOrder(int position);

    void WDDDOnItemRefundOrder(int position);

    void WDDDOnItemLookDetail(int position);

    void WDDDOnItemRemindingShipments(int position);

    void WDDDOnItemRefundGoods(int position);

    void WDDDOnItemRefundingGoods(int position);

    void WDDDOnItemUnRefundGoods(int position);
}
