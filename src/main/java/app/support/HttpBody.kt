/*
 * Groups unrelated static helpers under an abstract HTTP body type whose subclasses report a media
 * type and length and write themselves to a sink. The companion does the following: builds string
 * request bodies; stores and reads preference values through c_2 and Base64 with a key derived
 * from the package name and cached in `cachedKey`; deletes and reads files; tints and configures
 * CheckableImageButton icons in a TextInputLayout; maps integers and TLS names to enums; and
 * builds dependency containers and ViewModels. `encryptPreference` and `decryptPreference` are
 * both `@Synchronized` on the same companion, and both obtain their key through
 * `derivePackageKey`.
 */
package app.support

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Environment
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.lifecycle.ViewModel
import buffers.BufferedSink
import collections.EmptyList
import com.bumptech.glide.c_2
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import components.ComponentHolder
import compose.ComposeNodeHelper
import dependencies.ComponentLists
import dependencies.DefaultProvider
import dependencies.Dependencies
import dependencies.DependencyProvider
import device.DeviceInfo
import encoding.Base64Codec
import handlers.ItemClickHandler
import http.MediaType
import http.RequestBody
import http.Util
import lazyinit.LazyFactory
import logging.ErrorLogger
import network.TlsVersion
import options.DefaultOptions
import reporting.EventReporter
import strings.StringComparisons
import tint.TintCompat
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.Arrays

abstract class HttpBody {
    abstract fun contentType(): MediaType?

    abstract fun contentLength(): Long

    abstract fun writeTo(out: BufferedSink?)

    companion object {
        // Filled by `derivePackageKey` on first use and reused while non-empty. It is public, so
        // assigning it changes the key both preference methods use.
        @JvmField
        var cachedKey: String? = null

        /** Returns a new request body that transmits this string.  */
        @JvmStatic
        fun toRequestBody(
            contentType: MediaType?, content: String
        ): RequestBody {
            var contentType = contentType
            var charset: Charset = Util.UTF_8
            // A null content type stays null and the text is encoded as UTF-8. A type without a
            // charset gets "; charset=utf-8" appended, and UTF-8 is used. A named charset is used
            // as given, and `Charset.forName` throws for an unknown or unsupported name.
            if (contentType != null) {
                val charsetName = contentType.charsetName
                val resolved: Charset? = if (charsetName != null) Charset.forName(charsetName) else null
                if (resolved == null) {
                    contentType = MediaType.parse("$contentType; charset=utf-8")
                } else {
                    charset = resolved
                }
            }
            val bytes = content.toByteArray(charset)
            val length = bytes.size
            val size = bytes.size.toLong()
            val offset = 0L
            val count = length.toLong()
            // Bounds check over the whole byte range
            if ((offset or count) < 0L || offset > size || size - offset < count) {
                throw ArrayIndexOutOfBoundsException()
            }
            // `length` is the byte count, not the character count: "é" in UTF-8 counts as 2.
            return RequestBody(contentType, length, bytes)
        }

        // Computes the key only while `cachedKey` is null or empty. The package name is padded
        // with a fixed filler and cut to 24 characters, so a 30-character name keeps its first 24
        // and a 10-character name gets 14 filler characters. A null context or failed lookup is
        // reported to ErrorLogger.
        @JvmStatic
        fun derivePackageKey(context: Context?): String? {
            if (TextUtils.isEmpty(cachedKey)) {
                var packageName = ""
                runCatching { packageName = context!!.applicationContext.packageName }.onFailure {
                    ErrorLogger.report(it)
                    packageName = ""
                }
                cachedKey = (packageName + "0000000000000000000000000000").substring(0, 24)
            }
            return cachedKey
        }

        // Encodes `value` in the default charset, passes key, category and bytes to c_2.h, and
        // Base64-encodes the result. Any failure there, including a null value, leaves `encrypted`
        // null. An event is reported when a non-empty value produced nothing, and the result is
        // written under `category` either way. Since `putString` with null acts like remove, a
        // failed value removes the stored entry; `apply` writes asynchronously.
        @JvmStatic
        @Synchronized
        fun encryptPreference(
            context: Context?,
            deviceId: DeviceInfo?,
            category: String,
            value: String?
        ) {
            runCatching {
                val key = derivePackageKey(context)
                var encrypted: String?
                encrypted = try {
                    Base64Codec.encode(c_2.h(key, category, value!!.toByteArray(Charset.defaultCharset())))
                } catch (e: Exception) {
                    null
                }
                if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(encrypted)) {
                    EventReporter.report(
                        deviceId,
                        "cp",
                        "TriDesDecryptError",
                        "$category,$value"
                    )
                }
                PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString(category, encrypted)
                    .apply()
            }.onFailure { ErrorLogger.report(it) }
        }

        // Clears the system property `item` first, ignoring failures. When StringChecks.check
        // passes, it builds a path with ComposeNodeHelper.joinPath from the separator, `item` and
        // ".SystemConfig" under external storage. If StringComparisons.isEnabled and that file
        // exists, it deletes the file and returns the initial result whether or not the delete
        // succeeds. Otherwise, including on any exception, it returns null; when the check fails,
        // the initial result comes back untouched.
        @JvmStatic
        fun clearSystemConfig(item: String): String? {
            kotlin.runCatching {
                System.clearProperty(item)
            }
            var result: String? = ""
            if (StringChecks.check("")) {
                val builder = StringBuilder(".SystemConfig")
                val relativePath = ComposeNodeHelper.joinPath(File.separator, item, builder)
                try {
                    if (StringComparisons.isEnabled()) {
                        val absolutePath = Environment.getExternalStorageDirectory().absolutePath
                        val file = File(absolutePath, relativePath)
                        if (file.exists()) {
                            file.delete()
                            return result
                        }
                    }
                } catch (e: Exception) {
                }
                // Nothing was deleted
                result = null
            }
            return result
        }

        // Returns null when the file is missing, and joins lines with no separator, so "a\nb"
        // reads as "ab". An IOException before the reader opens returns at once. One during
        // reading falls through to close the reader and return the lines read so far. Any other
        // throwable closes the reader and is rethrown.
        @JvmStatic
        fun readFileText(path: String, filename: String): String? {
            val builder = StringBuilder()
            var reader: BufferedReader? = null

            try {
                val file = File(path, filename)
                if (!file.exists()) {
                    return null
                }

                reader = BufferedReader(InputStreamReader(FileInputStream(file), "UTF-8"))

                while (true) {
                    val line: String = reader.readLine() ?: break
                    builder.append(line)
                }
            } catch (e: IOException) {
                if (reader == null) {
                    return builder.toString()
                }
            } catch (e: Throwable) {
                try {
                    reader?.close()
                } catch (ignored: Throwable) {
                }
                throw e
            }

            try {
                reader?.close()
            } catch (ignored: Throwable) {
            }

            return builder.toString()
        }

        // Leaves tinting alone when there is no drawable. Otherwise the drawable is passed through
        // c_2.w and mutate, then tinted. A stateful list is resolved once against the merged
        // states into a single color, so the tint doesn't follow later state changes until this
        // runs again. A non-stateful or null list is applied as is. The view's drawable is
        // replaced only when the tinted one is a different object.
        @JvmStatic
        fun tintEndIcon(
            @NonNull textInputLayout: TextInputLayout,
            @NonNull endIconView: CheckableImageButton,
            @Nullable endIconTintList: ColorStateList?,
            @Nullable tintMode: PorterDuff.Mode?
        ) {
            var icon = endIconView.drawable
            if (icon != null) {
                icon = c_2.w(icon).mutate()
                if (endIconTintList != null && endIconTintList.isStateful) {
                    // Combine the layout's and the icon's drawable states
                    val layoutState: IntArray = textInputLayout.drawableState
                    val iconState: IntArray = endIconView.drawableState
                    val length = layoutState.size
                    // Layout states come first and icon states follow: 3 layout entries and 2 icon
                    // entries give a 5-entry array, with the icon's entries at positions 3 and 4.
                    val mergedState: IntArray = Arrays.copyOf(layoutState, layoutState.size + iconState.size)
                    System.arraycopy(iconState, 0, mergedState, length, iconState.size)
                    TintCompat.setTintList(
                        icon,
                        ColorStateList.valueOf(
                            endIconTintList.getColorForState(mergedState, endIconTintList.defaultColor)
                        )
                    )
                } else {
                    TintCompat.setTintList(icon, endIconTintList)
                }
                if (tintMode != null) {
                    TintCompat.setTintMode(icon, tintMode)
                }
            }
            if (endIconView.drawable !== icon) {
                endIconView.setImageDrawable(icon)
            }
        }

        // Reads the stored string, or `defValue` when nothing is stored, so a non-empty `defValue`
        // goes through the same decoding. A non-empty value is Base64-decoded and passed with the
        // cached key and category to c_2.e, and the bytes are decoded in the default charset. Any
        // failure leaves the result null, and an event is reported when a non-empty value yielded
        // an empty result. Preference errors are logged, so callers get null rather than an
        // exception.
        @JvmStatic
        @Synchronized
        fun decryptPreference(
            context: Context?,
            deviceId: DeviceInfo?,
            category: String,
            defValue: String?
        ): String? {
            var res: String? = null
            try {
                val value = PreferenceManager.getDefaultSharedPreferences(context).getString(category, defValue)
                if (!TextUtils.isEmpty(value)) {
                    val key = derivePackageKey(context)
                    try {
                        val decryptedBytes = c_2.e(key, category, Base64Codec.decode(value))
                        res = String(decryptedBytes, Charset.defaultCharset())
                    } catch (e: Exception) {
                    }
                }
                if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(res)) {
                    EventReporter.report(
                        deviceId,
                        "cp",
                        "TriDesEncryptError",
                        "$category,$value"
                    )
                }
            } catch (e: Exception) {
                ErrorLogger.report(e)
            }
            return res
        }


        // The button is focusable and important for accessibility when it has click listeners or a
        // long-click listener, but clickable and pressable only with click listeners. The listener
        // is only tested for null, not attached here. So with only a long-click listener, the
        // button is focusable and long-clickable but not clickable.
        @JvmStatic
        fun updateClickState(
            button: CheckableImageButton, listener: View.OnLongClickListener?
        ) {
            val hasOnClickListeners = button.hasOnClickListeners()
            val longClickable = listener != null
            val isClickable = hasOnClickListeners || longClickable
            button.setFocusable(isClickable)
            button.setClickable(hasOnClickListeners)
            button.isPressable = hasOnClickListeners
            button.setLongClickable(longClickable)
            button.importantForAccessibility =
                if (isClickable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        // Codes 0 to 6 map in order from FIT_XY to CENTER_INSIDE. Any other value, e.g. 7 or -1,
        // falls back to CENTER, the same as 4.
        @JvmStatic
        fun toScaleType(value: Int): ImageView.ScaleType {
            return when (value) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                4 -> ImageView.ScaleType.CENTER
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }


        // Both lazy providers wrap the same ComponentHolder, told apart by index 0 and 1, and all
        // five component lists share the one empty list. The holder's clickHandler, context and
        // defaults are cast to their expected types, and a mismatch throws before Dependencies is
        // built.
        @JvmStatic
        fun createDependencies(context: Context): Dependencies {
            val component = ComponentHolder(context)
            val firstLazy = LazyFactory.create(DependencyProvider(component, 0))
            val secondLazy = LazyFactory.create(DependencyProvider(component, 1))
            val defaultLazy = LazyFactory.create(DefaultProvider.INSTANCE)
            val empty = EmptyList.INSTANCE
            val lists = ComponentLists(empty, empty, empty, empty, empty)
            val clickHandler = component.clickHandler as ItemClickHandler
            val appContext = component.context as Context
            val defaults = component.defaults as DefaultOptions
            return Dependencies(appContext, defaults, firstLazy, secondLazy, defaultLazy, lists, clickHandler)
        }


        // Uses the class's declared no-argument constructor. A missing or inaccessible
        // constructor, or an abstract class, is rethrown as a RuntimeException naming the class.
        // An exception from the constructor itself arrives as InvocationTargetException, and a
        // class that isn't a ViewModel fails the cast; neither is wrapped here.
        @JvmStatic
        fun createViewModel(viewModelClass: Class<*>): ViewModel {
            try {
                val instance = viewModelClass.getDeclaredConstructor().newInstance()
                return instance as ViewModel
            } catch (ex: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $viewModelClass", ex)
            } catch (ex: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $viewModelClass", ex)
            } catch (ex: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $viewModelClass", ex)
            }
        }


        // Matches the JSSE protocol names exactly and case-sensitively, e.g. "TLSv1" gives
        // TLS_1_0; any other name throws IllegalArgumentException.
        @JvmStatic
        fun getTlsVersion(javaName: String): TlsVersion {
            return when (javaName) {
                "TLSv1.3" -> TlsVersion.TLS_1_3
                "TLSv1.2" -> TlsVersion.TLS_1_2
                "TLSv1.1" -> TlsVersion.TLS_1_1
                "TLSv1" -> TlsVersion.TLS_1_0
                "SSLv3" -> TlsVersion.SSL_3_0
                else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
            }
        }

        // Changes the icon only when it has a drawable and a stateful tint list. The list is
        // resolved against the merged layout and icon states into one color. That color is applied
        // to the result of c_2.w(icon).mutate(), which then always replaces the view's drawable. A
        // null or non-stateful list leaves the icon untouched.
        @JvmStatic
        fun tintErrorIcon(
            @NonNull textInputLayout: TextInputLayout,
            @NonNull errorIconView: CheckableImageButton,
            @Nullable errorIconTintList: ColorStateList?
        ) {
            val icon = errorIconView.drawable
            if (errorIconView.drawable != null && errorIconTintList != null && errorIconTintList.isStateful) {
                // Combine the layout's and the icon's drawable states
                val layoutState: IntArray = textInputLayout.drawableState
                val iconState: IntArray = errorIconView.drawableState
                val length = layoutState.size
                val mergedState: IntArray = Arrays.copyOf(layoutState, layoutState.size + iconState.size)
                System.arraycopy(iconState, 0, mergedState, length, iconState.size)
                val iconColor: Int = errorIconTintList.getColorForState(
                    mergedState,
                    errorIconTintList.defaultColor
                )
                val wrappedDrawable: Drawable = c_2.w(icon).mutate()
                TintCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(iconColor))
                errorIconView.setImageDrawable(wrappedDrawable)
            }
        }

    }

}
