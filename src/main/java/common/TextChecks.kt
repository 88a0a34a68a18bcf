package common

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/** Text helpers of the device report: emptiness checks and the packing of a log for upload. */
object TextChecks {
    /** True for null and for "". */
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !isEmpty(text)

    /** The UTF-8 text gzip-compressed, then Base64 without line breaks; null stays null. */
    @JvmStatic
    fun encode(text: String?): String? {
        if (text == null) return null
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).use { it.write(text.toByteArray(Charsets.UTF_8)) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }
}
