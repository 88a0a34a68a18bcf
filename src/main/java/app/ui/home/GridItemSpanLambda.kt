/*
 * Decides a home item's column span in the grid. An item whose banner field is 1 spans two
 * columns, and any other value spans one. The object holds no state.
 */
package app.ui.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.zennovo.velnolix.data.HomeUserData

object GridItemSpanLambda : Function3<LazyGridItemSpanScope, Int, HomeUserData, GridItemSpan> {
    override fun invoke(
        p1: LazyGridItemSpanScope,
        p2: Int,
        p3: HomeUserData
    ): GridItemSpan {
        val item = p3
        return if (item.banner == 1) GridItemSpan(2) else GridItemSpan(1)
    }
}
