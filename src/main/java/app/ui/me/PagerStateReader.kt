/*
 * Returns the pager's current page for every kind except 2, which returns the current page's
 * offset fraction instead. Either value is boxed as Any.
 */
package app.ui.me

import androidx.compose.foundation.pager.PagerState

class PagerStateReader(val pagerState: PagerState, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 ->  pagerState.currentPage
            1 -> pagerState.currentPage
            2 -> pagerState.currentPageOffsetFraction
            3 -> pagerState.currentPage
            else -> pagerState.currentPage
        }
    }
}
