/*
 * Callback contract with a single no-argument method for sharing.
 */
package com.telribex.reginet.yizhangb.myinterface;

public interface JsShareClick {
    /**
     * 分享
     */
    void shareUrl( );
}
