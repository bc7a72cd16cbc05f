/*
 * Callback contract with three no-argument methods, one per share target.
 */
package com.telribex.reginet.yizhangb.myinterface;

public interface ShareOnClickInterface {
    void WXpyqclick();//朋友圈
    void WXclick();//微信
    void OtherClick();//其他
}
