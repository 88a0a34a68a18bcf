/*
 * Adapts a Kotlin lambda to ResultCallback by forwarding each result list to it unchanged.
 */
package app.ui.me

import callbacks.ResultCallback
import java.util.ArrayList

class ListResultCallback(private val callback: (ArrayList<*>) -> Unit, private val mode: Int) : ResultCallback {
    override fun onResults(result: ArrayList<*>) {
        callback.invoke(result)
    }
}
