/*
 * Adds one lazy-grid cell per string in items. ListItemLambda variants 20 and 21 supply the key
 * and the content type, and ClickableGridItem draws each cell with the spacing, column count and
 * index callback.
 */
package app.ui.home

import app.ui.me.ListItemLambda
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.zennovo.velnolix.data.DynamicListData

class GridItemsBuilder(
    private val items: List<String>,
    private val spacing: Float,
    private val itemContent: (Int) -> Unit,
    private val columns: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.items(
            count = items.size,
            key = { index -> ListItemLambda(items, 20)(index)!! },
            contentType = ListItemLambda(items, 21)
        ) { index ->
            ClickableGridItem(items, spacing, itemContent, columns)(this, index)
        }
    }
}
