/*
 * Declares three single-int callbacks; one has the same name and signature as a method in
 * WDYYCallBackListener.
 */
package com.telribex.reginet.yizhangb.pro.mine.myinterface;

public interface WDYHQCallBackListener {
    void WDYHQConCallBackListenerUse(int i);
    void WDYHQConCallBackListenerSC(int i);
    void WDYYCallBackListenerSC(int i);
}
