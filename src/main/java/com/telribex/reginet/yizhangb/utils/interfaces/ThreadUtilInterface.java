package com.telribex.reginet.yizhangb.utils.interfaces;

/**
 * Work for ThreadUtils.newThread: runOnThread in the background, then runOnUIThread on the main
 * thread.
 */
public interface ThreadUtilInterface {

    /**
     * Runs off the main thread, so it must not touch views.
     */
    void runOnThread();

    /**
     * Runs only after runOnThread has returned normally.
     */
    void runOnUIThread();
}
