/*
 * One broadcast receiver class serves five unrelated jobs, chosen by kind, and casts its shared
 * target to the type that job needs. Kind 0 dispatches a tracker task when the device is online.
 * Kind 1 tracks connectivity and notifies a callback on reconnect. Kind 2 flushes queued
 * notification intents once the user is present after unlocking. Kind 3 calls k on its target, and
 * any other kind runs a delayed alarm task.
 */
package app.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.w_2;

import com.bumptech.glide.m_2;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.model.AdvanceSetting;
import com.meizu.cloud.pushsdk.notification.model.AdvanceSettingEx;

import app.gallery.DispatchTask;

import ui.login.AppUtils;
import ui.login.CancelableTask;

import notification.BrightNotificationQueue;

import logging.DebugLog;

import tracker.AdPriorityTask;

import connectivity.ConnectivityCallback;
import connectivity.ConnectivityMonitor;

import tasks.ActivityHolder;
import tasks.BrightNotificationTask;

import threads.ThreadPools;

import alarm.AlarmTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PushActionReceiver extends BroadcastReceiver {
    public final int kind;
    /**
     * Its runtime type must match kind: AdPriorityTask for 0, ConnectivityMonitor for 1,
     * BrightNotificationQueue for 2, w_2 for 3 and AlarmTask otherwise. A mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public PushActionReceiver(Object target, int type) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                if (FileDeleter.isOnline(context)) {
                    DebugLog.v("QuickTracker", "restart track event: %s", "online true");
                    AdPriorityTask task = (AdPriorityTask) this.target;
                    // The running flag is only read, never changed. Each online broadcast while
                    // the task is running therefore submits another DispatchTask with selector 6.
                    if (((AtomicBoolean) task.running).get()) {
                        CancelableTask cancelableTask = (CancelableTask) task.cancelable;
                        DispatchTask dispatchTask = new DispatchTask(cancelableTask, 6);
                        AppUtils.getExecutor().execute(dispatchTask);
                    }
                }
                return;
            case 1:
                ConnectivityMonitor monitor = (ConnectivityMonitor) target;
                // The previous value is kept so that only a real change logs and notifies. A
                // broadcast that repeats the current state does nothing.
                boolean wasConnected = monitor.connected;
                monitor.connected = ConnectivityMonitor.isConnected(context);
                if (wasConnected != ((ConnectivityMonitor) target).connected) {
                    if (Log.isLoggable("ConnectivityMonitor", 3)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + ((ConnectivityMonitor) this.target).connected);
                    }
                    final ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) this.target;
                    final ActivityHolder activityHolder = connectivityMonitor.holder;
                    // Only a change to connected calls the callback, and it does so under the
                    // holder's lock. Losing the connection just updates the flag.
                    if (connectivityMonitor.connected) {
                        synchronized ((m_2) activityHolder.lock) {
                            ((ConnectivityCallback) activityHolder.callback).notifyConnected();
                        }
                    }
                }
                return;
            case 2:
                // Any other action, including a null one, leaves the queue untouched; the
                // comparison ignores case.
                if ("android.intent.action.USER_PRESENT".equalsIgnoreCase(intent.getAction())) {
                    BrightNotificationQueue queue = (BrightNotificationQueue) this.target;
                    ArrayList intents = (ArrayList) queue.intents;
                    if (intents != null && intents.size() != 0) {
                        // The size is taken before the loop so that the last intent, at index size
                        // - 1, stays unmuted. With three queued intents, indexes 0 and 1 are muted
                        // and index 2 keeps its alerts.
                        int size = ((ArrayList) ((BrightNotificationQueue) target).intents).size();
                        int index = 0;
                        Iterator<Intent> iterator = ((ArrayList) ((BrightNotificationQueue) target).intents).iterator();
                        while (iterator.hasNext()) {
                            final Intent next = iterator.next();
                            // every queued notification except the last one is shown silently
                            if (index != size - 1) {
                                MessageV3 v3 = (MessageV3) next.getParcelableExtra("extra_app_push_bright_notification_message");
                                if (v3 != null) {
                                    AdvanceSetting advanceSetting = v3.getAdvanceSetting();
                                    AdvanceSettingEx advanceSettingEx = v3.getAdvanceSettingEx();
                                    // Muting needs both settings. A message missing either one
                                    // keeps its alerts but is still dispatched.
                                    if (advanceSetting != null && advanceSettingEx != null) {
                                        advanceSettingEx.setSoundTitle(null);
                                        advanceSetting.getNotifyType().setSound(false);
                                        advanceSetting.getNotifyType().setLights(false);
                                        advanceSetting.getNotifyType().setVibrate(false);
                                    }
                                }
                            }
                            ThreadPools.executor.execute(new BrightNotificationTask(8, queue, next));
                            // Removing through the iterator empties the queue as it goes, so a
                            // later USER_PRESENT does not send these intents again.
                            iterator.remove();
                            index++;
                        }
                    }
                }
                return;
            case 3:
                ((w_2) target).k();
                return;
            default:
                // Only the alarm.util action triggers the task. The delayed flag is set before
                // prepare, and then the runnable runs synchronously inside onReceive.
                if (intent != null && intent.getAction().equals("alarm.util")) {
                    AlarmTask alarmTask = (AlarmTask) target;
                    DebugLogger.i("AlarmUtils", "on receive delayed task, keyword: " + alarmTask.keyword);
                    alarmTask.delayed = true;
                    alarmTask.prepare();
                    alarmTask.runnable.run();
                }
        }
    }
}
