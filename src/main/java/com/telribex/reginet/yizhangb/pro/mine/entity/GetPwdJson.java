package com.telribex.reginet.yizhangb.pro.mine.entity;

/** 是否已设置支付密码 (data is empty when no password is set). */
public class GetPwdJson {

    /**
     * Test for both null and empty before treating a password as set.
     */
    private String data;

    public String getData() {
        return data;
    }

}
