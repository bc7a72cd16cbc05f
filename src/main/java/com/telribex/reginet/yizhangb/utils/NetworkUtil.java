/*
 * Reports whether the device has a connected network and which type it is, both read from the
 * ConnectivityManager's active network. Every call queries the system again, so nothing is cached
 * between calls.
 */
package com.telribex.reginet.yizhangb.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * Returns null when no network is active, so both callers check for null before reading the
     * result.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Having an active network is not enough here: it must also report itself connected.
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE" or another type name of the connected network; "NONE" without one. */
    public static String getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Returns the platform's type name as given, e.g. "WIFI" on a Wi-Fi connection.
        return info.getTypeName();
    }
}
