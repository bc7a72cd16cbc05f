/*
 * Parses the JSON result string returned by the Alipay SDK. The parsed nested response holds the
 * trade number, the total amount and the timestamp, all as raw strings.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

/** 支付宝支付结果 (the result string of the Alipay SDK). */
public class alipayResultJson {

    /**
     * The field name must match the JSON key exactly, since no rename annotation is present; a
     * missing key leaves it null.
     */
    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {

        private String trade_no;
        private String total_amount;
        private String timestamp;

        public String getTrade_no() {
            return trade_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTimestamp() {
            return timestamp;
        }

    }

}
