/*
 * Read-only reply shape. code is an int, so it reads 0 when nothing fills it.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

/** Plain reply: code and message. */
public class CodeMsgJson {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
