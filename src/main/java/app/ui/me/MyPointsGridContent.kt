/*
 * Fills a lazy grid with one ShopGridItem cell per element of `items`, passing along the points UI
 * state and the view model.
 */
package app.ui.me

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.wallet.MyPointsUiState
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel

class MyPointsGridContent(
    private val items: List<*>,
    private val onItemClick: MyPointsUiState,
    private val viewModel: MyPointsViewModel
) : (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        // contentType is ListItemLambda case 0, which requires each element to be a BuyItem and
        // returns null for all of them.
        p1.items(
            count = items.size, key = null, span = null, contentType = ListItemLambda(items, 0)
        ) { i -> ShopGridItem(items, onItemClick, viewModel, 0)(this, i) }
    }
}
