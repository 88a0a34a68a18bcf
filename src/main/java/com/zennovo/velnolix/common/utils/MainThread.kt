package com.zennovo.velnolix.common.utils

import android.os.Handler
import android.os.Looper

fun buildMainHandler(): Handler = Handler(Looper.getMainLooper())

private val mainHandler by lazy { buildMainHandler() }

/**
 * Runs block at once when called on the main thread, else posts it to the main looper.
 */
fun runOnUI(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}
