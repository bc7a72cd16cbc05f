/*
 * Declares one no-argument callback, shareUrl, for implementers to handle.
 */
package com.telribex.reginet.yizhangb.program.base.interfaces;

/**
 * webjs里面的分享点击监听器
 */
public interface JsShareClick {
    void shareUrl();
}
