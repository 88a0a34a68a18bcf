package app.ui.widget

import androidx.lifecycle.DefaultLifecycleObserver

/** The shared lifecycle observer a screen takes off its Lifecycle when it leaves the composition. */
object ScreenLifecycleObserver : DefaultLifecycleObserver
