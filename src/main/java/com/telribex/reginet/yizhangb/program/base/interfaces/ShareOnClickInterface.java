/*
 * Three no-argument callbacks an implementer supplies, one per offered choice.
 */
package com.telribex.reginet.yizhangb.program.base.interfaces;

/**
 * 分享方式点击监听器
 */
public interface ShareOnClickInterface {
    void WXclick();
    void WXpyqclick();
    void OtherClick();
}
