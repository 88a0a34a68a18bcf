package image

import app.media.FileCacheUtil
import java.io.File

/** The picture type check under the name ImageTransition.loadImage calls it by (1 = GIF). */
object ImageTypeChecker {
    @JvmStatic
    fun getType(file: File): Int = FileCacheUtil.getFileType(file)
}
