/*
 * Presents a fixed array of enum constants as a read-only list whose contains and indexOf use each
 * constant's ordinal instead of scanning. When serialized, it is replaced by an
 * EnumEntriesSerialized built from the same array.
 */
package enumentries

import collections.AbstractList
import java.io.Serializable

class EnumEntriesList<E : Enum<E>>(@JvmField val entries: Array<@UnsafeVariance E>) :
    AbstractList<E>(), EnumEntries<E>, Serializable {

    // Serialized through the enum class rather than the entries themselves
    private fun writeReplace(): Any = EnumEntriesSerialized(this.entries)

    /**
     * A constant whose ordinal is outside the array, or lands on a different object, gives false
     * in constant time.
     */
    override fun contains(element: E): Boolean {
        val ordinal = element.ordinal
        return ordinal in entries.indices && entries[ordinal] === element
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (ordinal in entries.indices && entries[ordinal] === element) ordinal else -1
    }

    /**
     * The identity check allows at most one matching index, so the first match is also the last.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)

    override fun get(index: Int): E {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override val size: Int get() = entries.size
}
