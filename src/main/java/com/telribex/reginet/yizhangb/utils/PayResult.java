package com.telribex.reginet.yizhangb.utils;

import java.util.Map;

/**
 * The map that Alipay's PayTask.payV2 returns; resultStatus "9000" is paid, "6001" cancelled.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A null map, or a missing key, leaves the field null, so compare as
     * "9000".equals(getResultStatus()).
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /** The signed JSON of the payment, as Alipay returns it. */
    public String getResult() {
        return result;
    }
}
