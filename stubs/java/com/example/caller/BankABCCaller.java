/* Stand-in for the Agricultural Bank of China app caller (com.example.caller): the bank app is never installed. */
package com.example.caller;

import android.app.Activity;
import android.content.Context;

public class BankABCCaller {
    public static boolean isBankABCAvaiable(Context context) {
        return false;
    }

    /** Nothing to start, as the bank app is not there. */
    public static void startBankABC(Activity activity, String packageName, String className, String method, String token) {
    }
}
