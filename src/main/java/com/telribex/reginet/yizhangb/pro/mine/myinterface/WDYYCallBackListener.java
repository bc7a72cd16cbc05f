/*
 * Declares six callbacks, each taking a single int; any class implementing this interface must
 * supply all six.
 */
package com.telribex.reginet.yizhangb.pro.mine.myinterface;

public interface WDYYCallBackListener {
    void WDYYCallBackListenerSC(int i);

    void WDYYCallBackListenerQX(int i);

    void WDYYCallBackListenerZF(int i);


    void WDYYConCallBackListenerSC(int i);

    void WDYYConCallBackListenerOK(int i);

    void WDYYConCallBackListenerZLYD(int i);
}
