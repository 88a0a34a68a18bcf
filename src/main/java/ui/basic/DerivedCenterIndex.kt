/*
 * Returns the index after the first visible item, wrapped by pageCount. For example, first index 4
 * with 5 pages gives 0.
 */
package ui.basic

import androidx.compose.foundation.lazy.LazyListState

class DerivedCenterIndex(
    private val listState: LazyListState,
    private val pageCount: Int,
    private val mode: Int
) : () -> Int? {
    override fun invoke(): Int {
        return when (mode) {
            // pageCount must be nonzero, since % by zero throws.
            0 -> (listState.firstVisibleItemIndex + 1) % pageCount
            else -> (listState.firstVisibleItemIndex + 1) % pageCount
        }
    }
}
