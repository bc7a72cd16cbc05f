/*
 * Carries the signed WeChat Pay request values together with the order number. There are no
 * setters or constructor arguments, so values arrive only through field-level deserialization, and
 * a field absent from the reply reads back as null.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.entity;

/** WeChat Pay parameters returned by the server for PayReq. */
public class WXpayentity {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String order_number;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrder_number() {
        return order_number;
    }
}
