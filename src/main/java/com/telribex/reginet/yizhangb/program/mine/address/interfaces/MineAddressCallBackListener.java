/*
 * Declares the four row events the address list adapter reports back, each identified by the row's
 * position.
 */
package com.telribex.reginet.yizhangb.program.mine.address.interfaces;

/**
 * 适配器 回调事件 接口
 */
public interface MineAddressCallBackListener {
    void addressCallBackListenerBox(int position,boolean isChecked);
    void addressCallBackListenerEdit(int position);
    void addressCallBackListenerDelete(int position);
    void addressItemClick(int position);
}
