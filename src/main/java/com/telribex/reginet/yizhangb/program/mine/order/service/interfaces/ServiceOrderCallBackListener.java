package com.telribex.reginet.yizhangb.program.mine.order.service.interfaces;

/**
 * 我的订单item回调接口
 */
public interface ServiceOrderCallBackListener {
    /**
     * 我的预约订单 删除订单 接口
     */
    void WDYYCallBackListenerSC(int position);

    /**
     * 我的预约订单 取消订单 接口
     */
    void WDYYCallBackListenerQX(int position);

    /**
     * 我的预约订单 支付成功
     */
    void WDYYCallBackListenerZF(int position);

    /**
     * 我的预约订单 确认完成订单
     */
    void WDYYConCallBackListenerOK(int position);

    /**
     * 我的预约订单 确认完成选择时间
     */
    void WDYYConCallBackListenerZLYD(int position);

    /**
     * 我的预约订单 删除订单
     */
    void WDYYConCallBackListenerSC(int position);
}
