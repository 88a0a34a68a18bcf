/*
 * Coroutine body that sets up the app's notification channel and then asks for the
 * notification-posting permission when the held context is the main activity. Both steps run in
 * one pass with no suspension. Any other context gets only the channel setup.
 */
package app.ui.me;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.zennovo.velnolix.common.util.NotificationUtils;
import com.zennovo.velnolix.ui.activity.MainActivity;

public final class NotificationPermissionContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;

    public NotificationPermissionContinuation(Context context, Continuation<?> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotificationPermissionContinuation(this.context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((NotificationPermissionContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        NotificationUtils notificationUtils = NotificationUtils.INSTANCE;
        Context context = this.context;
        // The channel setup comes first and runs for every context, even when no permission
        // request follows.
        notificationUtils.initNotificationChannel(context);
        // An application context or a wrapper around the activity fails this check, so no
        // permission request is made for them.
        MainActivity mainActivity = context instanceof MainActivity ? (MainActivity) context : null;
        if (mainActivity != null) {
            // The platform's POST_NOTIFICATIONS permission name is passed on. How the request is
            // shown is left to MainActivity.
            mainActivity.requestPermission("android.permission.POST_NOTIFICATIONS");
        }
        return Unit.INSTANCE;
    }
}
