/*
 * Adds one grid cell per label to a LazyGridScope, each drawn by a single shared GridItemContent.
 */
package app.profile2

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.unit.Dp
import app.ui.me.ListItemLambda
import app.ui.support.ClickListener

class GridContentBuilder(
    private val labels: List<String>,
    private val cellWidth: Dp,
    private val clickHandler: (List<String>, Int) -> Unit
) {
    operator fun invoke(scope: LazyGridScope) {
        // labels is passed as both the image sources and the id list, so a tap reports the labels
        // list itself.
        val content = GridItemContent(labels, cellWidth, clickHandler, labels)
        scope.items(
            count = labels.size,
            key = { index -> ListItemLambda(labels, 16)(index)!! },
            span = null,
            contentType = ListItemLambda(labels, 17),
            itemContent = { index -> content(this, index) }
        )
    }
}
