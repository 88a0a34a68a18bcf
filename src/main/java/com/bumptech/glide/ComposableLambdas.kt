/*
 * Unrelated top-level helpers share this package: Base64 image decoding with a memory cache, radix
 * checking, multipart form-part building, view-tag owner lookup, reflective emoji-set lookup,
 * character tests, and saving and reading an app-locales string. decodeBase64Bitmap creates the
 * shared cacheSize and bitmapCache values lazily on its first call, and later calls reuse them.
 * storeAppLocales writes a small private XML file that readAppLocales parses. An empty string
 * deletes that file on either side, so "" means no stored locales.
 */
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import android.util.Xml
import android.view.View
import android.util.LruCache
import androidx.lifecycle.LifecycleOwner
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import http.headers.HeadersBuilder

/**
 * Uses the whole Base64 string as the cache key, so the same input returns the cached Bitmap
 * without decoding again. Any exception is printed and caught, and the result is then null.
 */
fun decodeBase64Bitmap(base64Data:String): Bitmap?{
    val img: ByteArray?
    var bitmap:Bitmap? = null
    var inputStream: InputStream? = null
    if(cacheSize == 0){
        // Gives the cache one eighth of the maximum heap, in KiB. For example, a 256 MiB heap is
        // 262144 KiB, and 262144 / 8 = 32768 KiB.
        cacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
    }
    if(bitmapCache == null){
        bitmapCache = object : LruCache<String, Bitmap>(cacheSize) {
            // Sizes entries in KiB to match cacheSize. A 100x100 ARGB_8888 bitmap uses 40000
            // bytes, which counts as 39.
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
        }
    }
    try {
        try {
            bitmap = bitmapCache?.get(base64Data) as Bitmap?
            if(bitmap == null){
                // Invalid Base64 throws IllegalArgumentException here, which the outer catch
                // handles.
                img = Base64.decode(base64Data, Base64.DEFAULT)
                val options = BitmapFactory.Options()
                // Allocates a fresh 5 MiB scratch buffer for the decoder on each cache miss.
                options.inTempStorage = ByteArray(5 * 1024 * 1024)
                inputStream = ByteArrayInputStream(img)
                val softRef = SoftReference(
                    BitmapFactory.decodeStream(inputStream, null, options)
                )
                bitmap = softRef.get()
                softRef.clear()
                bitmapCache?.put(base64Data, bitmap)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }finally {
        try {
            // Runs whether decoding succeeded or not. inputStream stays null on a cache hit, so
            // the safe call skips the close.
            inputStream?.close()
            System.gc()
        }catch (e: IOException){
            e.printStackTrace()
        }
    }
    return bitmap
}
var  bitmapCache: LruCache<String, Bitmap>? = null
var  cacheSize: Int = 0

/**
 * Accepts 2 through 36 inclusive. For example, 16 passes, while 1 or 37 throws
 * IllegalArgumentException.
 */
fun checkRadix(radix: Int) {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
    }
}
fun createFormDataPart(name: String, filename: String?,body: RequestBody): MultipartBody.Part {
    // For name "file" and filename "a.txt" this builds: form-data; name="file"; filename="a.txt".
    // A null filename leaves out the filename part.
    val disposition = buildString {
        append("form-data; name=")
        appendQuotedString(name)

        if (filename != null) {
            append("; filename=")
            appendQuotedString(filename)
        }
    }

    val headers = Headers.Builder().run {
        add("Content-Disposition", disposition)
        build()
    }

    // Only Content-Disposition was added, so these checks pass. They would throw
    // IllegalArgumentException only if either header were present.
    require(headers["Content-Type"] == null) {
        "Unexpected header: Content-Type"
    }
    require(headers["Content-Length"] == null) {
        "Unexpected header: Content-Length"
    }

    return MultipartBody.Part.create(headers, body)
}
/** Quotes a form-data parameter value, escaping line breaks and double quotes. */
private fun StringBuilder.appendQuotedString(key: String) {
    // Escapes characters rather than dropping them. For example, a"b plus a newline becomes
    // "a%22b%0A".
    append('"')
    for (ch in key) {
        when (ch) {
            '\n' -> append("%0A")
            '\r' -> append("%0D")
            '"' -> append("%22")
            else -> append(ch)
        }
    }
    append('"')
}
/**
 * findViewOwner reads the same tag key, so both numbers must stay equal. Passing null clears the
 * stored owner.
 */
fun View.setViewOwner(owner: LifecycleOwner?) = setTag(2131231555, owner)
fun View.findViewOwner(): LifecycleOwner? {
    // Walks up the view hierarchy and returns the first owner stored in the tag.
    val views = generateSequence(this) { it.parent as? View }
    val owners = views.mapNotNull { it.getTag(2131231555) as? LifecycleOwner }
    return owners.firstOrNull()
}
  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException.
   */
  lateinit var appContext: Context
var thread: Thread? = null

fun emojiConsistencySet(): Set<Any> {
    try {
        // Calls a static platform method by reflection with a null receiver. A missing class or
        // method, or any other Throwable, gives an empty set.
        val cls = Class.forName("android.text.EmojiConsistency")
        val getEmojiConsistencySetMethod = cls.getMethod("getEmojiConsistencySet")

        val res = getEmojiConsistencySetMethod.invoke(null)
        if (res == null) {
            return emptySet()
        }

        val set = (res as Set<*>?)!!
        // Only a set made entirely of int arrays is accepted.
        for (element in set) {
            if (element !is IntArray) {
                return emptySet()
            }
        }
        return set as Set<Any>
    } catch (e: Throwable) {
    }

    return emptySet()
}
/**
 * Accepts characters that either test catches. For example, U+00A0 fails isWhitespace but passes
 * isSpaceChar.
 */
fun isWhitespaceOrSpace(char: Char): Boolean = Character.isWhitespace(char) || Character.isSpaceChar(char)
private const val STORED_APP_LOCALES_ID_FILE_NAME: String =
    "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"
private const val LOG_TAG = "AppLocalesStorageHelper"
/**
 * Writes the string as the application_locales attribute of a single locales element. Open and
 * write failures are only logged.
 */
fun Context.storeAppLocales(appLocales: String) {
    // If the appLocales that the user wants to persist is an empty string, lets clear the file.
    if (appLocales == "") {
        deleteFile(STORED_APP_LOCALES_ID_FILE_NAME)
        return // Nothing more to do.
    }

    val fos: FileOutputStream
    try {
        fos = openFileOutput(STORED_APP_LOCALES_ID_FILE_NAME, Context.MODE_PRIVATE)
    } catch (e: FileNotFoundException) {
        Log.w(LOG_TAG, "Storing App Locales : FileNotFoundException: Cannot open file "
                + STORED_APP_LOCALES_ID_FILE_NAME + " for writing ")
        return
    }

    val serializer = Xml.newSerializer()
    try {
        serializer.setOutput(fos, null)
        serializer.startDocument("UTF-8", true /* standalone */)

        // Using 'locales' as the root tag.
        serializer.startTag(null, "locales")
        serializer.attribute(null, "application_locales", appLocales)
        serializer.endTag(null, "locales")

        serializer.endDocument()
        Log.d(
            LOG_TAG, "Storing App Locales : app-locales: " + appLocales
                    + " persisted successfully."
        )
    } catch (e: Exception) {
        Log.w(LOG_TAG, "Storing App Locales : Failed to persist app-locales: $appLocales", e)
    } finally {
        try {
            fos.close()
        } catch (ignored: IOException) {
            // Ignore
        }
    }

}

/**
 * Returns "" when the file is missing, cannot be parsed, or has no locales tag. An empty result
 * also deletes the file.
 */
fun Context.readAppLocales(): String {
    val fis: FileInputStream

    try {
        fis = openFileInput(STORED_APP_LOCALES_ID_FILE_NAME)
    } catch (e: FileNotFoundException) {
        Log.w(
            LOG_TAG,
            "Reading app Locales : Locales record file not found: " + STORED_APP_LOCALES_ID_FILE_NAME
        )
        return ""
    }

    var applicationLocales = ""
    try {
        val parser = Xml.newPullParser()

        parser.setInput(fis, "UTF-8")
        val outerDepth = parser.depth
        var type: Int
        // Reads events until the end of the document or an end tag back at the starting depth. End
        // tags and text are skipped, and the first locales start tag ends the loop.
        while ((parser.next()
                .also { type = it }) != XmlPullParser.END_DOCUMENT && ((type != XmlPullParser.END_TAG) || (parser.depth > outerDepth))
        ) {
            if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                continue
            }

            val tagName = parser.name
            if (tagName == "locales") {
                applicationLocales = parser.getAttributeValue(null, "application_locales")
                break
            }
        }
    } catch (e: XmlPullParserException) {
        Log.w(
            LOG_TAG, "Reading app Locales : Unable to parse through file :"
                    + STORED_APP_LOCALES_ID_FILE_NAME
        )
    } catch (e: IOException) {
        Log.w(
            LOG_TAG, "Reading app Locales : Unable to parse through file :"
                    + STORED_APP_LOCALES_ID_FILE_NAME
        )
    } finally {
        try {
            fis.close()
        } catch (ignored: IOException) {
            // Ignore
        }
    }

    if (!applicationLocales.isEmpty()) {
        Log.d(
            LOG_TAG, "Reading app Locales : Locales read from file: "
                    + STORED_APP_LOCALES_ID_FILE_NAME + " , " + "appLocales: " + applicationLocales
        )
    } else {
            deleteFile(STORED_APP_LOCALES_ID_FILE_NAME)
    }
        return applicationLocales
    }
fun charsEqual(char: Char, other: Char, ignoreCase: Boolean): Boolean = when {
    // Equal characters match whatever ignoreCase says. Otherwise an exact comparison returns
    // false.
    char == other  -> true
    !ignoreCase -> false
    else -> {
        val upperChar = char.uppercaseChar()
        val upperOther = other.uppercaseChar()
        (upperChar == upperOther) || (upperChar.lowercaseChar() == upperOther.lowercaseChar())
    }
}
