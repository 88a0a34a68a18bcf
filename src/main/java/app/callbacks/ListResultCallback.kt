package app.callbacks

import com.zennovo.velnolix.data.ListData

/** Receives a loaded page: an error (null on success) and the page's data. */
fun interface ListResultCallback {
    fun onResult(error: String?, data: ListData<*>)
}
