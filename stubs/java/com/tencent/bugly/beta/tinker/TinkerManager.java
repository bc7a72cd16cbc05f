/* Stand-in for Bugly's Tinker support (com.tencent.bugly.beta.tinker): only getApplication. */
package com.tencent.bugly.beta.tinker;

import android.app.Application;

public class TinkerManager {
    /** The running process's Application, as the framework holds it. */
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
