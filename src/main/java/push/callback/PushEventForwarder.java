/*
 * Fans out each push SDK callback to the listeners held in the listeners map of an AuthListener.
 * Every override walks that map's entries, skips null values and calls the same method with the
 * same arguments on each remaining listener. The forwarder keeps no state of its own beyond the
 * AuthListener reference. The map is read on every event, so listeners added or removed between
 * events take effect on the next one. Dispatch order follows HashMap iteration, not the order in
 * which listeners were registered.
 */
package push.callback;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import push.PushEventListener;

/**
 * 将每个推送事件转发给所有已注册的监听器。
 */
public final class PushEventForwarder extends PushEventListener {
    /**
     * Read afresh on every event rather than copied, so its listeners map acts as the single
     * registry. That map must be a HashMap at call time, or the cast in each method throws
     * ClassCastException.
     */
    public final AuthListener callbacks;

    /**
     * Only stores the reference; a null argument is not checked here and would surface as a
     * NullPointerException on the first forwarded event.
     */
    public PushEventForwarder(AuthListener _callbacks) {
        super();
        this.callbacks = _callbacks;
    }

    @Override public final void onIntentReceived(Context context, Intent intent) {
        // The entry set is iterated live, so a listener that registers or unregisters another from
        // inside this callback makes the HashMap iterator throw ConcurrentModificationException.
        // Keys are ignored; only values receive the event.
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            // Null values are tolerated in the map and skipped, so an entry holding null does not
            // break dispatch to the others.
            if (cb != null) {
                // An exception thrown by one listener propagates out of the loop, and the
                // listeners after it in iteration order miss this event.
                cb.onIntentReceived(context, intent);
            }
        }
    }

    /**
     * Every listener receives the same message reference, so any change one listener makes to it
     * is visible to listeners called later in the loop.
     */
    @Override public final void onMessageArrived(Context context, MzPushMessage message) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onMessageArrived(context, message);
            }
        }
    }

    @Override public final void onMessageClicked(Context context, MzPushMessage message) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onMessageClicked(context, message);
            }
        }
    }

    @Override public final void onMessageShown(Context context, MzPushMessage message) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onMessageShown(context, message);
            }
        }
    }

    @Override public final void onAliasReceived(Context context, String alias) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onAliasReceived(context, alias);
            }
        }
    }

    @Override public final void onAccountReceived(Context context, String account) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onAccountReceived(context, account);
            }
        }
    }

    /**
     * Status objects are passed through untouched; the forwarder never inspects success or
     * failure, so each listener decides how to react.
     */
    @Override public final void onPushSwitchStatus(Context context, PushSwitchStatus value) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onPushSwitchStatus(context, value);
            }
        }
    }

    @Override public final void onRegisterStatus(Context context, RegisterStatus value) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onRegisterStatus(context, value);
            }
        }
    }

    @Override public final void onSubAliasStatus(Context context, SubAliasStatus value) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onSubAliasStatus(context, value);
            }
        }
    }

    @Override public final void onSubTagsStatus(Context context, SubTagsStatus value) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onSubTagsStatus(context, value);
            }
        }
    }

    @Override public final void onUnRegisterStatus(Context context, UnRegisterStatus value) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onUnRegisterStatus(context, value);
            }
        }
    }

    @Override public final void onTokenReceived(Context context, String value) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onTokenReceived(context, value);
            }
        }
    }

    /**
     * Both strings are forwarded exactly as received, including null values.
     */
    @Override public final void onTopicReceived(Context context, String value, String extra) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onTopicReceived(context, value, extra);
            }
        }
    }

    @Override public final void onPushStateChanged(Context context, boolean value) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onPushStateChanged(context, value);
            }
        }
    }

    /**
     * Unlike the other callbacks, this one has no Context. Every listener gets the same builder
     * instance, so when two listeners set the same property, the one called last in HashMap order
     * wins.
     */
    @Override public final void onNotificationBuilt(PushNotificationBuilder builder) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) callbacks.listeners).entrySet()) {
            PushEventListener cb = (PushEventListener) entry.getValue();
            if (cb != null) {
                cb.onNotificationBuilt(builder);
            }
        }
    }
}
