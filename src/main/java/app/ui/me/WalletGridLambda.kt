/*
 * Adapts a list of buy items, the wallet UI state and its view model into lazy-grid content. It
 * emits one cell per item, and each cell receives the full list plus its own index rather than the
 * single item.
 */
package app.ui.me

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.wallet.MyWalletUiState
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.remember

class WalletGridLambda(
    val data: List<BuyItem>,
    val showClose: MyWalletUiState,
    val walletModel: MyWalletViewModel,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // One wallet cell (ShopGridItem kind 1) per package.
        scope.items(data.size) { index ->
            ShopGridItem(data, showClose, walletModel, 1)(this, index)
        }
    }
}
