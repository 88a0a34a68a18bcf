package app.ui.me

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.remember
import app.wallet.WalletUiState
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel

class WalletGridLambda(
    val data: List<ShopCardData>,
    val showClose: WalletUiState,
    val walletModel: MyWalletViewModel,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        scope.items(data) { shopCardData ->
            val card = remember(shopCardData) {
                ShopCardData(shopCardData.cardImage, shopCardData.cardTitle)
            }
            MeScreensFactory.InitShopCard(card, showClose, walletModel)
        }
    }
}
