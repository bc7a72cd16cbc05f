/*
 * Tells whether the app may post notifications, using NotificationManagerCompat so the same check
 * works on every supported Android version.
 */
package com.telribex.reginet.yizhangb.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
