package http.headers

import anim.CosPath
import anim.DynamicGrid
import anim.NavLambda
import anim.PageCountProvider
import check.HomeRoute
import net.HeaderValues
import text.Formats

class HeadersBuilder : PageCountProvider {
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

    constructor(alignment: Float, alignment2: Float, scroll: NavLambda) {
        // This makes one DynamicGrid per scroll entry at the same index, which get relies on.
        items = (0 until scroll.size()).mapTo(ArrayList()) { DynamicGrid(alignment, alignment2, scroll.get(it)) }
    }

    fun addItem(item: String) {
        items.add(item)
    }

    fun add(name: String, value: String) {
        HomeRoute.checkName(name)
        HomeRoute.checkValue(value, name)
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
                Formats.format("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
            }
        }
        addLenient(name, value)
    }

    /**
     * Every item must be a String here, because the whole list is turned into an array for
     * HeaderValues.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): HeaderValues = HeaderValues((items as ArrayList<String>).toTypedArray())

    @Synchronized
    fun getTranscoder(from: Class<*>, to: Class<*>): Transcoder {
        if (to.isAssignableFrom(from)) {
            return IdentityTranscoder.INSTANCE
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

    override fun get(index: Int): CosPath = items[index] as DynamicGrid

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
        HomeRoute.checkName(name)
        HomeRoute.checkValue(value, name)
        removeAll(name)
        addLenient(name, value)
    }
}
