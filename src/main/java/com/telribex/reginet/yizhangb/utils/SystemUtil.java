package com.telribex.reginet.yizhangb.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Reads the app's version name and the device's Android release, model and brand.
 */
public class SystemUtil {

    public static String getVersionName(Context context) {
        try {
            // Looks up this app's own package; if the lookup throws NameNotFoundException the
            // method returns an empty string instead of passing the exception on.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
