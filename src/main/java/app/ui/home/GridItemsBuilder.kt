package app.ui.home

import app.ui.me.ListItemLambda
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.zennovo.velnolix.data.DynamicListData

class GridItemsBuilder(
    private val items: List<DynamicListData>,
    private val spacing: Float,
    private val itemContent: (DynamicListData) -> Unit,
    private val columns: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // One grid cell per item. Key and contentType come from ListItemLambda over the same list,
        // so both must handle every index below items.size.
        scope.items(
            count = items.size,
            key = ListItemLambda(items, 20),
            contentType = ListItemLambda(items, 21)
        ) { index ->
            ClickableGridItem(
                item = items[index],
                spacing = spacing,
                onClick = itemContent,
                columns = columns
            )
        }
    }
}
