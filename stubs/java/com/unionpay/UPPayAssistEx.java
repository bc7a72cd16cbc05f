/* Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx): no plugin, so every payment answers "cancel" (unpaid). */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    /** Request code the plugin answers with. */
    private static final int REQUEST_CODE = 10;
    private static String nextResult;

    /** Test hook: the next startPay answers with this "pay_result" (e.g. "success") instead of "cancel". */
    public static void setNextResult(String result) {
        nextResult = result;
    }

    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        final Activity activity = (Activity) context;
        final Intent data = new Intent();
        data.putExtra("pay_result", nextResult != null ? nextResult : "cancel");
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
