/*
 * Reply to a wallet payment: a numeric code and a message, read through getters only.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

/** 钱包支付结果. */
public class WalletPayJson {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
