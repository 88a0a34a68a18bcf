package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

/** The shared lifecycle observer a screen takes off its owner when it leaves the composition. */
object ForegroundObserver : DefaultLifecycleObserver
