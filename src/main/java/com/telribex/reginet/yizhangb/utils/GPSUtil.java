package com.telribex.reginet.yizhangb.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class GPSUtil {

    /** True when GPS or network location is switched on. */
    public static boolean isOPen(Context context) {
        // Either provider counts, so a device with only network location switched on still passes.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Opens the system location settings so the user can switch location on. */
    public static void GPSPermission(Activity activity) {
        // No result comes back from the settings screen; isOPen has to be checked again
        // afterwards.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
