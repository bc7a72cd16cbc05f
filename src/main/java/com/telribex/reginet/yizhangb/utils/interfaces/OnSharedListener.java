package com.telribex.reginet.yizhangb.utils.interfaces;

/**
 * Told when a WeChat share has been sent.
 */
public interface OnSharedListener {

    /**
     * No arguments: which chat or target was shared to is not reported.
     */
    void sharedSuccessListener();
}
