/*
 * Wraps requestFlow for view models: failures reach request with only the error message, and
 * callback runs only when the block returns non-null.
 */
package com.velnolix.common.basic

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    suspend fun <T> launchFlow(
        request: (String?) -> Unit,
        block: suspend () -> T?,
        onError: ((Boolean) -> Unit)? = null,
        callback: (data: T) -> Unit
    ) {
        val data = requestFlow({ _, message -> request(message) }, block, onError)
        if (data != null) {
            callback(data)
        }
    }
}
