package app.ui.me

import android.content.Context
import callbacks.ResultCallback
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class IntResultCallbackAdapter(callback: Lambda<*>, val mode: Int) : ResultCallback, OnExternalPreviewEventListener {
    /**
     * The cast checks only arity, so onPreviewDelete passes a boxed Int and onResults passes the
     * list to the same callback.
     */
    val callback: (Any?) -> Any? = callback as (Any?) -> Any?

    override fun onPreviewDelete(value: Int) {
        when (mode) {
            1 -> callback(value)
            else -> callback(value)
        }
    }

    /** The preview's long-press download is not handled here. */
    override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean = false

    override fun onResults(result: ArrayList<*>) {
        callback(result)
    }
}
