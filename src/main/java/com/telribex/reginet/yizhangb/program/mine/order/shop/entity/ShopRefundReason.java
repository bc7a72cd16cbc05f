package com.telribex.reginet.yizhangb.program.mine.order.shop.entity;

import java.util.List;

/** Refund reasons to choose from. */
public class ShopRefundReason {

    /**
     * One string per reason, in the order the reply gives them.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
