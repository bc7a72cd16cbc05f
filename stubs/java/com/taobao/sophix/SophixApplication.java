/* Stand-in for the Aliyun Sophix hot-fix SDK (com.taobao.sophix): a plain Application. */
package com.taobao.sophix;

import android.app.Application;

public class SophixApplication extends Application {
}
