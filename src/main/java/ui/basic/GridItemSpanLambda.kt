/*
 * Supplies a lazy-grid span lambda that gives an item a fixed span of span cells.
 */
package ui.basic

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridItemSpanLambda(private val span: Int, private val variant: Int) : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * Every variant, unknown ones included, returns GridItemSpan(span), and the scope argument is
     * not read.
     */
    override fun invoke(caseValue: LazyGridItemSpanScope): GridItemSpan = when (variant) {
        0 -> GridItemSpan(span)
        1 -> GridItemSpan(span)
        2 -> GridItemSpan(span)
        else -> GridItemSpan(span)
    }
}
