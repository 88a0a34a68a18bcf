package compress

import android.os.Handler
import android.os.Looper
import app.gallery.NavCallback
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The viewer's picture preparer: the pages waiting for a picture, by cache key, and the thread that
 * shrinks or turns large pictures (CompressTask). A prepared file goes to its page on the main thread.
 */
class CompressorHolder private constructor() {

    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()

    /** Hands the prepared file to the page waiting under [cacheKey], if one still is. */
    fun deliver(cacheKey: String, file: File) {
        Handler(Looper.getMainLooper()).post { callbacks.remove(cacheKey)?.onResult(file) }
    }

    companion object {
        @JvmField
        val instance = CompressorHolder()

        @JvmField
        val callbacks = ConcurrentHashMap<String, NavCallback>()
    }
}
