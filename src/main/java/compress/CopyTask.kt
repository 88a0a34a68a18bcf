package compress

import java.io.File

/** Puts a picture that needs no shrinking into the viewer's cache as it is, then hands it to its page. */
class CopyTask(
    private val loader: CompressorHolder,
    private val file: File,
    private val target: File,
    private val cacheKey: String,
) : Runnable {
    override fun run() {
        val result = if (file.absolutePath == target.absolutePath) file else runCatching { file.copyTo(target, true) }.getOrDefault(file)
        loader.deliver(cacheKey, result)
    }
}
