/*
 * Runs one of many small deferred jobs chosen by the integer type. Each job casts the shared
 * target field to the class it expects and acts on it. A caller builds the object with a target
 * and a type code and posts it to a handler, executor or view; run then branches on type, and any
 * unlisted code falls to a scroll-animation step. Several jobs post this same instance again (the
 * playback clock, queue draining, scrolling), so target and type must stay unchanged while it is
 * scheduled. The secondary constructors set type 12 and fill target, and the bar methods work on
 * that target until onDestroyBar clears it.
 */
package app.gallery

import adnotify.AdPriorityTask
import autoscroll.ScrollAnimator
import banner.AdBannerView
import clickable.ClickableView
import concurrent.TaskQueue
import drawable.DrawableState
import errors.ErrorReporter
import filecache.FileCacheUtil
import filefilter.FileAgeFilter
import app.push.receiver.FileDeleter
import holder.ActivityHolder
import imagesize.ImageSizeProvider
import push.callback.AuthListener
import logging.DebugLog
import app.menu.MenuBuilder
import payload.EventPayloadBuilder
import previewholder.VideoPageHolder
import refresh.RefreshableView
import report.DeviceInfoReporter
import report.ReportKeyStore
import request.RequestContext
import resultcallback.ImagePreviewItem
import resultcallback.PreviewHost
import shadow.ShadowView
import sheet.BottomSheetTask
import ui.login.CancelableTask
import threading.ThreadTask
import timeformat.TimeFormatter
import toolbar.ToolbarWindow
import ui.TraceLog
import viewsupport.RecyclerHost
import weakref.WeakRef

import android.app.Activity
import android.app.Dialog
import android.app.DialogFragment
import android.app.Fragment
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Log
import android.view.Display
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.F
import androidx.fragment.app.s

import com.bumptech.glide.b_2
import com.bumptech.glide.m_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.a_2
import com.gyf.immersionbar.c_2
import com.gyf.immersionbar.f_2
import com.luck.picture.lib.magical.MagicalView
import com.meizu.cloud.pushinternal.DebugLogger
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import com.zennovo.velnolix.common.preview.GlideImageLoader

import java.io.File
import java.lang.ref.ReferenceQueue
import java.util.HashMap
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import org.json.JSONObject

/**
 * target is a var because the type-12 constructors assign it after delegation and onDestroyBar
 * resets it to null. type is a val, so one instance runs the same branch on every run.
 */
class DispatchTask(@JvmField var target: Any?, @JvmField val type: Int) : Runnable {

    /**
     * Delegates with a null target and type 12, then wraps obj if it is an Activity, an F or a
     * platform Fragment. For any other obj, target stays null, so the bar methods and the type-12
     * branch do nothing.
     */
    constructor(obj: Any) : this(null as Any?, 12) {
        when (obj) {
            is Activity -> {
                if (target == null) {
                    val activity = obj as Activity?
                    target = f_2(activity)
                }
            }
            is F -> {
                if (target == null) {
                    if (obj is s) {
                        target = f_2(obj)
                    } else {
                        target = f_2(obj)
                    }
                }
            }
            is Fragment -> {
                if (target == null) {
                    if (obj is DialogFragment) {
                        target = f_2(obj)
                    } else {
                        target = f_2(obj)
                    }
                }
            }
        }
    }

    /**
     * Wraps the activity together with the dialog. As with the one-argument constructor, type is
     * 12.
     */
    constructor(activity: Activity, dialog: Dialog) : this(null as Any?, 12) {
        if (target == null) {
            target = f_2(activity, dialog)
        }
    }

    /**
     * Builds a JSON body from build fields, the language, screen size, network type and package
     * details, then posts it with at most one key header. target must be a Context; a null or
     * non-Context target makes the cast throw before anything is sent.
     */
    private fun uploadDeviceInfo() {
        val payload = HashMap<String, Any>()
        val subject = RequestContext()
        subject.context = target as Context
        // All three maps are created before anything is added, so the size checks near the end
        // never see null. A map that stays empty is left out of the payload.
        val builder = EventPayloadBuilder()
        builder.dataInfo = HashMap<String, String>()
        builder.appInfo = HashMap<String, String>()
        builder.linkInfo = HashMap<String, String>()
        builder.addAppInfo("br", Build.BRAND)
        builder.addAppInfo("dc", Build.MODEL)
        builder.addAppInfo("ot", Build.VERSION.RELEASE)
        builder.addAppInfo("ov", Build.DISPLAY)
        builder.addAppInfo("ll", MzSystemUtils.getCurrentLanguage())
        if (null != subject.context) {
            var size: Point? = null
            var display: Display? = null
            builder.addAppInfo("op", null)
            val displayContext = subject.context
            val screenSize = Point()
            // If anything in this block throws, the fallback uses the display's width and height
            // when a display was already obtained, and otherwise leaves the point at 0,0. In the
            // catch path size always becomes non-null; it stays null only when the window service
            // is missing.
            try {
                val wm = displayContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                if (wm != null) {
                    display = wm.defaultDisplay
                    Display::class.java.getMethod("getSize", Point::class.java)
                    display!!.getSize(screenSize)
                    size = screenSize
                }
            } catch (e: Exception) {
                DebugLog.v("e", "Display.getSize isn't available on older devices.")
                if (display != null) {
                    screenSize.x = display.width
                    screenSize.y = display.height
                } else {
                    DebugLog.v("e", "error get display")
                }
                size = screenSize
            }
            if (size == null) {
                DebugLogger.e("b", "screen information not available.")
            } else {
                // Stored as width, a dot, then height: a 1080 by 2340 screen gives "1080.2340".
                builder.dataInfo.put("ss", size.x.toString() + "." + size.y)
            }
            val net = MzSystemUtils.getNetWorkType(subject.context)
            if (!TextUtils.isEmpty("nt") && net != null && !net.isEmpty()) {
                builder.linkInfo.put("nt", net)
            }
            val context = subject.context
            builder.addInfo("pn", context.packageName)
            builder.addInfo("pv", MzSystemUtils.getAppVersionName(context))
            builder.addInfo("pvc", MzSystemUtils.getAppVersionCode(context))
            // st becomes 1 when a receiver for that action is found in this package, and 0
            // otherwise.
            var ups = !TextUtils.isEmpty(MzSystemUtils.findReceiver(context, "com.meizu.ups.push.intent.MESSAGE", context.packageName))
            builder.addInfo("st", if (ups) 1 else 0)
        }
        DebugLogger.i("b", "Subject created successfully.")
        val dataInfo = builder.dataInfo
        val appInfo = builder.appInfo
        val linkInfo = builder.linkInfo
        // The keys di, ai and li appear only for non-empty maps, so a payload with nothing
        // collected serializes as an empty object.
        if (dataInfo.size > 0) {
            payload.put("di", dataInfo)
        }
        if (appInfo.size > 0) {
            payload.put("ai", appInfo)
        }
        if (linkInfo.size > 0) {
            payload.put("li", linkInfo)
        }
        val appContext = target as Context
        // Lazily create the shared reporter (double-checked locking)
        if (DeviceInfoReporter.instance == null) {
            // The second null check inside the lock stops two racing threads from both building a
            // reporter. The first context to get through wins, and the context from any later call
            // is not used here.
            synchronized(DeviceInfoReporter.lock) {
                if (DeviceInfoReporter.instance == null) {
                    DeviceInfoReporter.instance = DeviceInfoReporter(appContext)
                }
            }
        }
        // JSONObject turns the nested maps into nested objects, for example a "di" object holding
        // "ss".
        val controlInject = JSONObject(payload).toString()
        val headers = HashMap<String, String>(2)
        val xsKey = ReportKeyStore.getInstance().xsKey
        // X-S-Key is preferred. X-A-Key is sent only when the first key is null or empty, and with
        // neither key the headers map stays empty. Kotlin's String(ByteArray) decodes the bytes as
        // UTF-8.
        if (xsKey != null && xsKey.size > 0) {
            val key = String(xsKey)
            DebugLogger.d("b", "attach x_s_key")
            headers.put("X-S-Key", key)
        } else {
            val xaKey = ReportKeyStore.getInstance().xaKey
            if (xaKey != null && xaKey.size > 0) {
                val key = String(ReportKeyStore.getInstance().xaKey)
                DebugLogger.d("b", "attach x_a_key")
                headers.put("X-A-Key", key)
            }
        }
        // Any exception from the post is printed and swallowed, so a failed upload never leaves
        // run.
        try {
            DeviceInfoReporter.post(controlInject, headers)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshBarOnResume() {
        val bar = target as f_2?
        if (bar != null && bar.q) {
        }
    }

    /**
     * Runs h() first and then exactly one of c() or d(). When OSUtils.isEMUI3_x() is false, c() is
     * used. Otherwise d() is used only when q is set, i is clear and l.n is set.
     */
    fun onConfigurationChanged() {
        val bar = target as f_2?
        if (bar != null) {
            bar.h()
            if (!OSUtils.isEMUI3_x()) {
                bar.c()
            } else {
                if (bar.q && !bar.i && bar.l.n) {
                    bar.d()
                } else {
                    bar.c()
                }
            }
            refreshBarOnResume()
        }
    }

    /**
     * Teardown order: remove p from its view's tree observer if its l flag shows it is attached,
     * drop p, remove the bar from the shared collection, reset the l.k flag of the bar in h when
     * k_2 is set, then clear q and null target.
     */
    fun onDestroyBar() {
        val bar = target as f_2?
        if (bar != null) {
            if (bar.b != null) {
                val keyboardListener = bar.p
                if (keyboardListener != null) {
                    // Checking and then clearing l means a second removal is never attempted for
                    // the same listener.
                    if (keyboardListener.l) {
                        keyboardListener.d.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
                        keyboardListener.l = false
                    }
                    bar.p = null
                }
                val observers = c_2.a.a
                if (observers != null) {
                    observers.remove(bar)
                }
            }
            if (bar.k_2) {
                val parentBar = bar.h
                if (parentBar != null) {
                    parentBar.l.k = false
                }
            }
            bar.q = false
            // With target null, every later bar call on this instance and the type-12 branch skip
            // their work.
            target = null
        }
    }

    /**
     * Always runs h(). d() follows only on the OSUtils.isEMUI3_x() path, and only with q set, i
     * clear, l non-null and l.o set.
     */
    fun onHiddenChanged() {
        val bar = target as f_2?
        if (bar != null) {
            bar.h()
            if (!bar.i && bar.q && bar.l != null) {
                if (OSUtils.isEMUI3_x() && bar.l.o) {
                    bar.d()
                }
            }
        }
    }

    /**
     * Each branch casts target to the class it needs. A target of the wrong class throws
     * ClassCastException at the start of that branch, and a null target throws wherever the cast
     * is non-null.
     */
    override fun run() {
        when (type) {
            0 -> {
                val it = target as CircularCheckboxRecomposeLambda
                SharedHolder.instance.dispatch(it.value)
            }
            1 -> {
                (target as ImageView).setVisibility(View.INVISIBLE)
            }
            2 -> (target as RefreshableView).refresh()
            3 -> {
                val s = target as ClickableView
                val la = s.clickListener
                la?.onClick(s)

            }
            // Exceptions from execute are reported rather than rethrown, so the thread or handler
            // running this keeps going.
            4 -> {
                try {
                    ActivityHolder.execute(target as ActivityHolder)
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }

            }
            5 -> {
                DebugLogger.d("AdNotification", "ad priority valid time out")
                (target as AdPriorityTask).expire()
            }
            // compareAndSet lets fire run at most once, even if this runnable runs more than once
            // or races with another thread that sets fired.
            6 -> {
                val task = target as CancelableTask
                if (task.fired.compareAndSet(false, true)) {
                    task.fire()
                }
            }
            // Does nothing until a holder is bound at that position. Then an item whose width and
            // height are both 0 is fitted whole, and any other item is cropped to fill.
            7 -> {
                val p = target as ImagePreviewItem
                val pool = p.adapter
                val url = p.position
                val holder = pool.getHolder(url)
                if (holder != null) {
                    val image = pool.getItem(url)
                    val imageWidth = image.width
                    val imageHeight = image.height
                    val photoView = holder.photoView
                    if (imageWidth == 0 && imageHeight == 0) {
                        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER)
                    } else {
                        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    }

                }

            }
            // The text and the seek bar are written only when the formatted time differs from what
            // is shown, so a view changes at most once per displayed value.
            8 -> {
                val vh = target as VideoPageHolder

                val position = vh.player.currentPosition.toLong()

                val timeStr = TimeFormatter.formatDuration(position)
                if (!TextUtils.equals(timeStr, vh.timeText.text)) {
                    vh.timeText.setText(timeStr)
                    // Within the last second of playback the bar snaps to the full duration. With
                    // duration 60000 and position 59400, only 600 ms remain, so progress is set to
                    // 60000 instead of 59400.
                    if (vh.player.duration - position > 1000) {
                        vh.seekBar.setProgress(position.toInt())
                    } else {
                        vh.seekBar.setProgress(vh.player.duration)
                    }
                }

                // Re-run at the next whole second of playback
                val delay = 1000L - position % 1000

                // Position 12345 gives a delay of 1000 - 345 = 655 ms. This branch never stops
                // itself and posts itself again on every run.
                vh.handler.postDelayed(this, delay)
            }
            // pending is cleared only after update returns.
            9 -> AdBannerView.update(target as AdBannerView).also { (target as AdBannerView).pending = false }
            10 -> {
                (target as BottomSheetTask).posted = false
                val behavior = (target as BottomSheetTask).behavior as BottomSheetBehavior<*>
                val i = behavior.M
                if (null != i && i.f()) {
                    (target as BottomSheetTask).continueSettling((target as BottomSheetTask).targetState)
                } else if (behavior.L == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.I((target as BottomSheetTask).targetState)
                }
            }
            11 -> {
                val manager = target as m_2
                manager.d.i(manager)
            }
            12 -> {
                val bar = target as f_2?
                if (bar != null) {
                    val activity = bar.b
                    if (activity != null) {
                        a_2(activity)
                        throw NullPointerException()
                    }
                }
            }
            // Drains the queue on the current thread. Each pass takes the next task under the
            // queue's lock, and the branch returns when nextTask gives null. The task runs outside
            // the lock, so other threads can enqueue meanwhile.
            13 -> {
                while (true) {
                    val runner = target as TaskQueue
                    val runnable =
                        synchronized(runner) { runner.nextTask() } ?: return
                    val queue = runnable.queue!!
                    // Timing is measured only when FINE logging is on; startNs of -1 marks it as
                    // unused.
                    val logElapsed = TaskQueue.logger.isLoggable(Level.FINE)
                    val startNs: Long
                    if (logElapsed) {
                        startNs = System.nanoTime()
                        TraceLog.log(runnable, queue, "starting")
                    } else {
                        startNs = -1L
                    }

                    try {
                        TaskQueue.runTask(target as TaskQueue, runnable)
                    } catch (e: Throwable) {
                        try {
                            // Hand the loop to a fresh thread before the failure propagates
                            ((target as TaskQueue).backend.executor as ThreadPoolExecutor).execute(this)
                            // The rethrow ends this thread's loop. The copy submitted just above
                            // keeps draining, and the finally block logs the failed run's elapsed
                            // time before the error leaves.
                            throw e
                        } finally {
                            if (logElapsed) {
                                TraceLog.log(runnable, queue, "failed a run in " + TraceLog.formatDuration(System.nanoTime() - startNs))
                            }
                        }
                    }
                    if (logElapsed) {
                        TraceLog.log(runnable, queue, "finished run in " + TraceLog.formatDuration(System.nanoTime() - startNs))
                    }

                }

            }
            14 -> {
                val recyclerHost = target as RecyclerHost
                recyclerHost.setScrollState(0)
                recyclerHost.finishScroll()
            }
            // A 250 ms transition for bounds, transform and image matrix is started on q's parent.
            // Because of this, the layout changes made below animate instead of jumping.
            15 -> {


                val mMagicalView = target as MagicalView

                val transitionSet = TransitionSet().setDuration(250)
                    .addTransition(ChangeBounds())
                    .addTransition(ChangeTransform())
                    .addTransition(ChangeImageTransform())

                TransitionManager.beginDelayedTransition(mMagicalView.q.getParent() as ViewGroup, transitionSet)

                val mPreviewHost = mMagicalView.x as PreviewHost
                val helper = mPreviewHost.owner

                // With shiftPosition set, the index is offset by one, so position 3 reads size
                // entry 4. With no stored size, the current photo view is left unchanged.
                val curr = if (helper.shiftPosition) helper.position + 1 else helper.position
                val size = ImageSizeProvider.paramsAt(curr)
                if (size != null) {
                    val item = helper.viewPager.currentItem
                    val holder = helper.adapter.getHolder(item)
                    if (holder != null) {
                        val photoView = holder.photoView
                        photoView.layoutParams.width = size.width
                        photoView.layoutParams.height = size.height
                        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    }
                }
                // q loses its translation, and s is resized to f by e with a top margin of d and a
                // left margin of c. The params are reassigned after each margin change, and
                // b(true) runs last.
                val store = mMagicalView.q
                store.setTranslationX(0F)
                store.setTranslationY(0F)

                val x = mMagicalView.f
                val y = mMagicalView.e
                val useStore = mMagicalView.s
                useStore.setWidth(x)
                useStore.setHeight(y)

                val topParams = useStore.layoutParams as ViewGroup.MarginLayoutParams
                topParams.topMargin = mMagicalView.d
                (useStore.view as View).layoutParams = topParams

                val newleft = mMagicalView.c
                val leftParams = useStore.layoutParams as ViewGroup.MarginLayoutParams
                leftParams.leftMargin = newleft
                (useStore.view as View).layoutParams = leftParams

                mMagicalView.b(true)

            }
            // Must run off the main thread. On the main looper it throws IllegalArgumentException
            // before either the library's clear() call or the deletion of the cache directory's
            // files.
            16 -> {

                val loader = target as GlideImageLoader

                val glide = b_2.b(loader.context)
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw IllegalArgumentException("You must call this method on a background thread")
                }
                glide.b.f.a().clear()
                FileCacheUtil.clearDirectory(loader.cacheDir)
            }
            // The menu is cleared, filled by onCreatePanelMenu and checked by onPreparePanel. It
            // is cleared again if either call returns false, so a rejected menu ends up empty.
            17 -> {

                val toolbarWindow = target as ToolbarWindow
                val callback = toolbarWindow.callback
                val menu = toolbarWindow.obtainMenu()
                val builder = menu as? MenuBuilder
                // Hold back change notifications while the menu is rebuilt
                if (builder != null) {
                    builder.suspendUpdates()
                }
                try {
                    menu.clear()
                    if (!callback.onCreatePanelMenu(0, menu) ||
                        !callback.onPreparePanel(0, null, menu)
                    ) {
                        menu.clear()
                    }
                } finally {
                    if (builder != null) {
                        builder.resumeUpdates()
                    }
                }

            }
            18 -> {
                val cs = target as DrawableState
                // advance(true) comes first, so the invalidation redraws the advanced state.
                cs.advance(true)
                cs.invalidateSelf()

            }
            19 -> (target as screen.ActivityHolder).activity.finish()
            20 -> (target as View).setEnabled(true)
            21 -> {
                val task = target as ThreadTask
                // Logs the running thread and then calls onCancel. This branch does nothing else
                // to cancel.
                Log.e("ThreadUtils", "onCancel: " + Thread.currentThread())
                task.onCancel()
            }
            22 -> {
                val shadowView = target as ShadowView
                // pendingState is set to null before drawableStateChanged runs, so that call never
                // sees the old pending value.
                shadowView.pendingState = null
                shadowView.drawableStateChanged()
            }
            23 -> (target as Toolbar).w()
            24 -> {
                // target is a directory path. The files that FileAgeFilter accepts for a cutoff of
                // now minus 86,400,000 ms (passed as a decimal string) are deleted one by one and
                // logged. A non-directory path or a failed listing gives an empty array, so
                // nothing is deleted.
                var ret: Array<File>?
                var tmp = (System.currentTimeMillis() - (24 * 3600 * 1000)).toString()
                var targetFile = File(target as String)
                if (targetFile.isDirectory) {
                    ret = targetFile.listFiles(FileAgeFilter(tmp))
                    if (ret == null) {
                        ret = emptyArray<File>()
                    }
                } else {
                    ret = emptyArray<File>()
                }
                for (print in ret!!) {
                    FileDeleter.delete(print.getPath())
                    DebugLogger.i(
                        "AbstractPushNotification",
                        "Delete file directory " + print.name + "\n"
                    )
                }
            }
            25 -> this.uploadDeviceInfo()
            26 -> {
                // The background priority is set on the calling thread and stays in effect there
                // after the wrapped runnable returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                (target as Runnable).run()
            }
            // Blocks on the reference queue and hands each enqueued WeakRef to release, with no
            // end. The loop stops only on interruption, and the interrupt flag is set again before
            // returning so the thread's owner can still see it.
            27 -> {
                val listener = target as AuthListener
                while (true) {
                    try {
                        listener.release((listener.referenceQueue as ReferenceQueue<*>).remove() as WeakRef)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            else -> {
                // Default branch, one auto-scroll frame. While animating, the first frame sets up
                // the scroller times; a pending cancel sends one ACTION_CANCEL to the view; the
                // list then scrolls by the computed distance, and the runnable posts itself for
                // the next animation frame.
                val smoothScroller = target as ScrollAnimator
                if (smoothScroller.animating) {
                    val mFirst = smoothScroller.needsReset
                    val scrollX = smoothScroller.scroller
                    if (mFirst) {
                        smoothScroller.needsReset = false
                        val start = AnimationUtils.currentAnimationTimeMillis()
                        scrollX.startTime = start
                        scrollX.stopTime = -1L
                        scrollX.lastTime = start
                        scrollX.stopValue = 0.5f
                    }

                    // Because && binds tighter than ||, either condition stops the animation on
                    // its own: more than rampDown ms past a set stop time, or shouldAnimate()
                    // returning false.
                    if (scrollX.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scrollX.stopTime + scrollX.rampDown || !smoothScroller.shouldAnimate()) {
                        smoothScroller.animating = false
                    } else {
                        val cancelPending = smoothScroller.needsCancel
                        val view = smoothScroller.targetView
                        if (cancelPending) {
                            smoothScroller.needsCancel = false
                            val now = SystemClock.uptimeMillis()
                            // ACTION_CANCEL tells the view to drop its gesture in progress before
                            // the list moves. The event is recycled right after it is delivered.
                            val cancelEvent = MotionEvent.obtain(
                                now,
                                now,
                                MotionEvent.ACTION_CANCEL,
                                0.0f,
                                0.0f,
                                0
                            )

                            view.onTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                        }
                        // lastTime is set on the first frame above, so a value of 0 here means
                        // that setup never ran.
                        if (scrollX.lastTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }

                        val curr = AnimationUtils.currentAnimationTimeMillis()
                        val t = scrollX.valueAt(curr)
                        val timePassed = curr - scrollX.lastTime
                        scrollX.lastTime = curr
                        // distance = elapsed ms × (4t − 4t²) × deltaScale, truncated to Int. The
                        // factor 4t(1 − t) peaks at 1 when t is 0.5, so 16 ms with t of 0.5 and
                        // deltaScale of 2 gives 16 × 1 × 2 = 32.
                        val distance = (timePassed * (t * 4.0f + -4.0f * t * t) * scrollX.deltaScale).toInt()

                        smoothScroller.listView.scrollListBy(distance)
                        view.postOnAnimation(this)
                    }
                }
            }
        }
    }
}
