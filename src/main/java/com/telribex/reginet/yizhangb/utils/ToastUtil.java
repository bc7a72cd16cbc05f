/*
 * Shows toasts. Forms without a context use the application instance from MyApp, which makes them
 * usable where no Activity is at hand.
 */
package com.telribex.reginet.yizhangb.utils;

import android.content.Context;
import android.widget.Toast;

import com.telribex.reginet.yizhangb.myapp.MyApp;

/**
 * Short and long toasts; the one-argument form uses the application context.
 */
public class ToastUtil {

    public static void showShort(String message) {
        showShort(MyApp.getInstance(), message);
    }

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showNetError() {
        // Uses the context-free form, so it can be called from code that has no Activity.
        showShort("网络不可用，请检查网络");
    }
}
