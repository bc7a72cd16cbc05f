/*
 * Declares the row callbacks an order list adapter uses to report which position's action was
 * tapped.
 */
package com.telribex.reginet.yizhangb.program.mine.order.enterprise.interfaces;

public interface EnterpriseThirdOrderListener {
    //跳转订单详情页
    void itemClick(int position);

    //再次支付
    void itemPay(int position);

    //导航
    void itemNavigation(int position);

    //拨打电话
    void itemCallPhone(int position);
}
