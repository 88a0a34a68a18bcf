package com.zennovo.velnolix.common.preview

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.loader.LoadCallback
import com.bumptech.glide.Glide
import java.io.File

/**
 * The picture viewer's loader: a picture on the phone is its own cache; one at an address is
 * downloaded through Glide into [cacheDir] under a name made from the address. The result goes to
 * the page's callback on the main thread.
 */
class GlideImageLoader private constructor(@JvmField val context: Context) {

    @JvmField
    val cacheDir = File(context.cacheDir, "gallery")

    /** The picture's file when it is on the phone or already downloaded, else null. */
    fun getCache(url: String): File? {
        val local = File(url)
        if (local.isFile) return local
        val cached = cacheFile(url)
        return if (cached.isFile) cached else null
    }

    fun loadSource(url: String, callback: LoadCallback) {
        callback.onStart()
        val main = Handler(Looper.getMainLooper())
        Thread {
            val file = getCache(url) ?: runCatching {
                val downloaded = Glide.with(context).downloadOnly().load(url).submit().get()
                cacheDir.mkdirs()
                downloaded.copyTo(cacheFile(url), true)
            }.getOrNull()
            main.post { callback.onDownloadResult(file, if (file != null) 1 else 0) }
        }.start()
    }

    private fun cacheFile(url: String) = File(cacheDir, Integer.toHexString(url.hashCode()) + "_" + url.substringAfterLast('/'))

    companion object {
        @JvmStatic
        fun with(context: Context) = GlideImageLoader(context.applicationContext)
    }
}
