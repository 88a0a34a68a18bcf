package app.push.receiver

import android.content.Context

/**
 * Clears the app's cache: every file and folder under the context's cache directory is deleted,
 * the directory itself stays.
 */
object FileDeleter {
    fun deleteFiles(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
