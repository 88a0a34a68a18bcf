package app.ui.me

import callbacks.ResultCallback
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class IntResultCallbackAdapter(callback: Lambda<*>, val mode: Int) : ResultCallback {
    /**
     * The cast checks only arity, so onValue passes a boxed Int and onResults passes the list to
     * the same callback.
     */
    val callback: (Any?) -> Any? = callback as (Any?) -> Any?

    fun onValue(value: Int) {
        when (mode) {
            1 -> callback(value)
            else -> callback(value)
        }
    }

    override fun onResults(result: ArrayList<*>) {
        callback(result)
    }
}
