/*
 * Compares comparable values in natural or reverse order, and reversed() hands back the other
 * shared companion instance instead of creating a new one.
 */
package comparators

// Natural order for order 0, reverse natural order for any other value.
class OrderComparator internal constructor(private val order: Int) : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = when (order) {
        ASCENDING_ORDER -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    /**
     * Any order other than 0 counts as descending here, so reversing DESCENDING yields ASCENDING.
     */
    override fun reversed(): Comparator<Comparable<Any?>> = when (order) {
        ASCENDING_ORDER -> DESCENDING
        else -> ASCENDING
    }

    companion object {
        val ASCENDING: Comparator<Comparable<Any?>> = OrderComparator(ASCENDING_ORDER)
        val DESCENDING: Comparator<Comparable<Any?>> = OrderComparator(DESCENDING_ORDER)
        private const val ASCENDING_ORDER = 0
        private const val DESCENDING_ORDER = 1
    }
}
