package http.headers

import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.load.resource.transcode.UnitTranscoder
import okhttp3.Headers
import java.util.Locale

/**
 * A list with several uses: header names and values (okhttp's Headers.Builder), Glide transcoder
 * entries, or one spring spec per vector dimension.
 */
class HeadersBuilder {
    val items: ArrayList<Any?>

    // The kind only selects the initial capacity of the backing list.
    constructor(kind: Int) {
        items = when (kind) {
            1 -> ArrayList()
            2 -> ArrayList(20)
            3 -> ArrayList(31)
            else -> ArrayList()
        }
    }

    /**
     * One spring spec (damping ratio [alignment], stiffness [alignment2]) per entry of [scroll],
     * each with that entry as its visibility threshold.
     */
    constructor(alignment: Float, alignment2: Float, scroll: List<Float>) {
        // This makes one FloatSpringSpec per scroll entry at the same index, which get relies on.
        items = scroll.indices.mapTo(ArrayList()) { FloatSpringSpec(alignment, alignment2, scroll[it]) }
    }

    fun addItem(item: String) {
        items.add(item)
    }

    fun add(name: String, value: String) {
        checkName(name)
        checkValue(value, name)
        addLenient(name, value)
    }

    fun addLenient(name: String, value: String) {
        items.add(name)
        // Values are stored trimmed of surrounding whitespace.
        items.add(value.trim())
    }

    // Only the name is validated; the value is taken as it is.
    fun addUncheckedValue(name: String, value: String) {
        require(name.isNotEmpty()) { "name is empty" }
        for (i in name.indices) {
            val c = name[i]
            // Only printable ASCII is allowed, so a space or a control character in the name is
            // rejected.
            require(c in '\u0021'..'\u007e') {
                String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", c.code, i, name)
            }
        }
        addLenient(name, value)
    }

    /**
     * Every item must be a String here: the names and values go into okhttp Headers pair by pair,
     * the values as they are (names checked once more).
     */
    fun build(): Headers {
        val builder = Headers.Builder()
        for (i in 0 until items.size - 1 step 2) {
            builder.addUnsafeNonAscii(items[i] as String, items[i + 1] as String)
        }
        return builder.build()
    }

    @Synchronized
    fun getTranscoder(from: Class<*>, to: Class<*>): ResourceTranscoder<*, *> {
        if (to.isAssignableFrom(from)) {
            return UnitTranscoder.get<Any>()
        }
        // Entries are tried in list order, and the first match wins.
        for (item in items) {
            val entry = item as TranscoderEntry
            if (entry.fromClass.isAssignableFrom(from) && to.isAssignableFrom(entry.toClass)) {
                return entry.transcoder
            }
        }
        throw IllegalArgumentException("No transcoder registered to transcode from $from to $to")
    }

    @Synchronized
    fun getTranscodeClasses(from: Class<*>, to: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        if (to.isAssignableFrom(from)) {
            list.add(to)
            return list
        }
        // The target class is added once for each matching entry, so it may appear more than once.
        for (item in items) {
            val entry = item as TranscoderEntry
            if (entry.fromClass.isAssignableFrom(from) && to.isAssignableFrom(entry.toClass)) {
                list.add(to)
            }
        }
        return list
    }

    operator fun get(index: Int): FloatAnimationSpec = items[index] as FloatSpringSpec

    // Entries are stored as name/value pairs, so a match removes two items.
    fun removeAll(name: String) {
        var i = 0
        while (i < items.size) {
            // Names sit at even indices and values at odd ones, and the name match ignores case.
            if (name.equals(items[i] as String?, ignoreCase = true)) {
                items.removeAt(i)
                items.removeAt(i)
                // Stepping back two cancels the advance below, so the pair that shifted into slot
                // i is checked next.
                i -= 2
            }
            i += 2
        }
    }

    fun set(name: String, value: String) {
        checkName(name)
        checkValue(value, name)
        removeAll(name)
        addLenient(name, value)
    }

    private companion object {
        // Header names are non-empty printable ASCII.
        fun checkName(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            for (i in name.indices) {
                val c = name[i]
                require(c in '\u0021'..'\u007e') {
                    String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                }
            }
        }

        // Header values are tabs and printable ASCII. The message leaves out the values of
        // credential headers.
        fun checkValue(value: String, name: String) {
            for (i in value.indices) {
                val c = value[i]
                require(c == '\t' || c in '\u0020'..'\u007e') {
                    String.format(Locale.US, "Unexpected char %#04x at %d in %s value", c.code, i, name) +
                        (if (SENSITIVE_HEADERS.any { it.equals(name, ignoreCase = true) }) "" else ": $value")
                }
            }
        }

        private val SENSITIVE_HEADERS = listOf("Authorization", "Cookie", "Proxy-Authorization", "Set-Cookie")
    }
}
