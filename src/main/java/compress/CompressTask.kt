package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.media.ExifInterface
import android.view.WindowManager
import java.io.File

/**
 * Shrinks a picture larger than the screen to the screen's size and turns it upright by its EXIF
 * orientation, saves it as a JPEG under the last part of [cacheKey] in [cacheDir], and hands it to
 * its page. A picture that can't be decoded goes on as it is.
 */
class CompressTask(
    private val loader: CompressorHolder,
    private val context: Context,
    private val cacheKey: String,
    private val file: File,
    private val cacheDir: File,
) : Runnable {
    override fun run() {
        val target = File(cacheDir, cacheKey.split("/").last { it.isNotEmpty() })
        loader.deliver(cacheKey, if (compress(target)) target else file)
    }

    private fun compress(target: File): Boolean {
        val screen = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(screen)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= screen.x && bounds.outHeight / (sample * 2) >= screen.y) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return false
        val degrees = when (runCatching { ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) }.getOrDefault(0)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        val upright = if (degrees == 0f) bitmap else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
        return runCatching { target.outputStream().use { upright.compress(Bitmap.CompressFormat.JPEG, 90, it) } }.getOrDefault(false)
    }
}
