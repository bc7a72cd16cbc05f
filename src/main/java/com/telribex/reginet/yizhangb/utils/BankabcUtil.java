/*
 * Sends the user to the market page of the bank app's package.
 */
package com.telribex.reginet.yizhangb.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class BankabcUtil {
    private static final String BANKABC_PACKAGE = "com.android.bankabc";

    /** Opens the app store page of the Agricultural Bank app. */
    public static void goToBankabcaInstall(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BANKABC_PACKAGE));
        // If no app handles market: links, resolveActivity gives null and a toast is shown instead
        // of starting an activity that cannot be found.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUtil.showLong(activity, "请到应用商店安装中国农业银行");
        }
    }
}
