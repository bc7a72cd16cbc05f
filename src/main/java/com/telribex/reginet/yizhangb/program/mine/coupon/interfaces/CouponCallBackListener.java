/*
 * Three per-position callbacks that the coupon adapter invokes on the fragment.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.interfaces;

public interface CouponCallBackListener {
    void WDYHQConCallBackListenerUse(int position);
    void WDYHQConCallBackListenerSC(int position);
    void WDYYCallBackListenerSC(int position);
}
