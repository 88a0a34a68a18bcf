package app.ui.me;

import android.content.Context;

import com.zennovo.velnolix.common.util.NotificationUtils;
import com.zennovo.velnolix.ui.activity.MainActivity;

/**
 * Coroutine body that sets up the notification channel first, then asks for the POST_NOTIFICATIONS
 * permission.
 */
public final class NotificationPermissionContinuation extends z6.i_2 implements G6.e_2 {
    public final Context context;

    public NotificationPermissionContinuation(Context context, x6.e_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final x6.e_2 create(Object obj, x6.e_2 continuation) {
        return new NotificationPermissionContinuation(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NotificationPermissionContinuation) create((R6.A_2) scope, (x6.e_2) continuation)).invokeSuspend(s6.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y6.a_2 coroutineSingletons = y6.a_2.COROUTINE_SUSPENDED;
        L4.c_2.z(obj);
        NotificationUtils notificationUtils = NotificationUtils.INSTANCE;
        Context context = this.context;
        // The channel is set up for any context, even when no permission request follows.
        notificationUtils.initNotificationChannel(context);
        // Only a MainActivity context can make the request. Any other context skips it without an
        // error.
        MainActivity mainActivity = context instanceof MainActivity ? (MainActivity) context : null;
        if (mainActivity != null) {
            mainActivity.requestPermission("android.permission.POST_NOTIFICATIONS");
        }
        return s6.p_2.a;
    }
}
