// Stand-in for com.meizu.cloud.pushinternal.DebugLogger of the Meizu push SDK (not served): the SDK's
// logger, writing to the Android log under the given tag.
package com.meizu.cloud.pushinternal;

import android.util.Log;

public class DebugLogger {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
