/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, alipaysdk 15.8.x): no Alipay here, so every payment answers "6001" (the user cancelled, unpaid). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payV2 answers with this resultStatus (e.g. "9000", paid) instead of "6001". */
    public static void setNextResult(String resultStatus) {
        nextStatus = resultStatus;
    }

    /** Blocks like the SDK and answers its result map: resultStatus, result, memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        // orderInfo and showLoading are ignored; the SDK uses them to open Alipay.
        String status = nextStatus != null ? nextStatus : "6001";
        nextStatus = null;
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}" : "");
        result.put("memo", "9000".equals(status) ? "" : "用户取消");
        return result;
    }
}
