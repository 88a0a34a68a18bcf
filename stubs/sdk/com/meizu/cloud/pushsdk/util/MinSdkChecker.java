// Stand-in for com.meizu.cloud.pushsdk.util.MinSdkChecker of the Meizu push SDK (not served): the
// SDK-level checks it answers from Build.VERSION.
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public class MinSdkChecker {
    /** Notification channels exist from Android 8.0 (API 26) on. */
    public static boolean isSupportNotificationChannel() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
