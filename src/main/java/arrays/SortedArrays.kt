package arrays

internal object SortedArrays {
    val EMPTY_OBJECT_ARRAY: Array<Any?> = emptyArray()

    val EMPTY_INT_ARRAY = IntArray(0)

    val EMPTY_LONG_ARRAY = LongArray(0)

    // Returns the index of key, or the inverted insertion point when it is absent.
    fun binarySearchInts(size: Int, key: Int, array: IntArray): Int {
        var low = 0
        // Only the first size entries are searched, and they must be sorted ascending.
        var high = size - 1
        while (low <= high) {
            // ushr 1 keeps the midpoint correct even when low + high overflows Int.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            when {
                midVal < key -> low = mid + 1
                midVal > key -> high = mid - 1
                else -> return mid
            }
        }
        // inv() gives -(low + 1), which is negative even for insertion point 0; key 5 in [1, 3, 7]
        // gives -3.
        return low.inv()
    }

    // Returns the index of key, or the inverted insertion point when it is absent.
    fun binarySearchLongs(array: LongArray, size: Int, key: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            when {
                midVal < key -> low = mid + 1
                midVal > key -> high = mid - 1
                else -> return mid
            }
        }
        return low.inv()
    }

    /**
     * Declared as returning Unit but never returns normally.
     */
    fun throwIllegalArgument(message: String): Unit = throw IllegalArgumentException(message)
}
