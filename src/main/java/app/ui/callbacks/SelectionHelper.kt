package app.ui.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.util.ArrayList

/**
 * The picker's compression step. Each picked image is decoded down to at most 1280 px on its
 * longer side and written as a JPEG (quality 80) into the cache dir; the library then stores that
 * file as the image's compressPath. An image that cannot be read reports a null path, so it keeps
 * no compressPath. Only kind 13 (compression) is built.
 */
class SelectionHelper(val kind: Int) : CompressFileEngine {

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?,
    ) {
        val appContext = context.applicationContext
        val main = Handler(Looper.getMainLooper())
        Thread {
            for (uri in source) {
                // The library keys each picked image by its available path: the file path for
                // file URIs, the URI text for content URIs.
                val key = if (uri.scheme == "file") uri.path else uri.toString()
                val compressed = runCatching { compress(appContext, uri) }.getOrNull()
                main.post { call?.onCallback(key, compressed) }
            }
        }.start()
    }

    private fun compress(context: Context, uri: Uri): String? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while ((maxOf(bounds.outWidth, bounds.outHeight) + sample - 1) / sample > 1280) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: return null
        val dir = File(context.cacheDir, "compress").apply { mkdirs() }
        val out = File(dir, "IMG_${System.nanoTime()}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        bitmap.recycle()
        return out.absolutePath
    }
}
