/*
 * Gives the screen width in pixels through one shared instance.
 */
package com.telribex.reginet.yizhangb.utils;

import android.content.Context;

public class ScreenUtil {
    private static ScreenUtil instance;
    private final Context context;

    private ScreenUtil(Context context) {
        // Only the application context is kept, so the shared instance never holds an Activity;
        // whichever context the first call passes decides this.
        this.context = context.getApplicationContext();
    }

    public static ScreenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
