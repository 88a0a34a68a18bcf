// Stand-in for com.tencent.qcloud.tuicore.util.ToastUtil of TUICore (not served): Android toasts on the
// main thread with the context TUILogin keeps (logged only before any TUILogin.login).
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;
import com.tencent.qcloud.tuicore.TUILogin;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        show(message, true, -1);
    }

    public static void toastShortMessage(String message) {
        show(message, false, -1);
    }

    /** gravity -1 keeps the system's toast position. */
    public static void show(String message, boolean isLong, int gravity) {
        Context context = TUILogin.getAppContext();
        if (context == null) {
            Log.i("ToastUtil", String.valueOf(message));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (gravity != -1) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.show();
        });
    }
}
