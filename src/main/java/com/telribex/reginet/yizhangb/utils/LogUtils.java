package com.telribex.reginet.yizhangb.utils;

import android.util.Log;

/**
 * Debug log with one fixed tag.
 */
public class LogUtils {
    private static final String TAG = "yizhangb";

    public static void e(String msg) {
        // Concatenation turns a null message into "null", so it is still logged.
        Log.e(TAG, "" + msg);
    }
}
