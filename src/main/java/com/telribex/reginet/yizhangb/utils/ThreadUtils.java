/*
 * Runs a piece of work on a new background thread, then passes control to the activity's main
 * thread.
 */
package com.telribex.reginet.yizhangb.utils;

import android.app.Activity;

import com.telribex.reginet.yizhangb.utils.interfaces.ThreadUtilInterface;

public class ThreadUtils {

    public static void newThread(final Activity activity, final ThreadUtilInterface work) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // runOnUIThread is posted only after runOnThread has returned; if runOnThread
                // throws, the UI step never runs.
                work.runOnThread();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        work.runOnUIThread();
                    }
                });
            }
        }).start();
    }
}
