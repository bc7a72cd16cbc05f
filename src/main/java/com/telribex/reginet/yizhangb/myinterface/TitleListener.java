/*
 * Callback contract with one no-argument method for title-bar right clicks.
 */
package com.telribex.reginet.yizhangb.myinterface;

public interface TitleListener {
    /**
     * 监听标题栏点击事件
     */

    void RightClick();

}
