/*
 * Declares three callbacks keyed by an int; the first also passes the box's new checked state.
 */
package com.telribex.reginet.yizhangb.pro.mine.myneinterface;

public interface DiZhiCallBackListener {
    void DiZhiCallBackListenerBox(int i, boolean checked);
    void DiZhiCallBackListenerBianji(int i);
    void DiZhiCallBackListenerDelete(int i);
}
