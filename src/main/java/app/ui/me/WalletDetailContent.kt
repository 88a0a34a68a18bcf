/*
 * Lays out the wallet detail screen: a white full-screen column holding an app bar and, below it,
 * a paged list of trade records. The app bar action toggles the type filter through the view
 * model. When the UI state's typeShow is true, a translucent dark overlay and the type grid are
 * drawn over the list in the same Box. The list body and the grid's pick callback are
 * DispatchLambda instances of kinds 0 and 1, built from the paging items, the UI state and the
 * view model.
 */
package app.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import app.wallet.MyWalletDetailUiState
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.TradeDetailVO
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel
import ui.basic.TopCenterAppBarWithVisibility
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember

@Composable
fun WalletDetailContent(
    showBottomSheet: Boolean, showFilterSheet: Boolean, showTabSheet: Boolean,
    onBack: () -> Unit,
    viewModel: MyWalletDetailViewModel, uiState: State<MyWalletDetailUiState>,
    pagingItems: LazyPagingItems<TradeDetailVO>, filterVisible: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.navigationBarsPadding().fillMaxSize().background(Color(0xFFFFFFFF)),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        TopCenterAppBarWithVisibility(
            title = stringResource(R.string.mine_yuetz_share_title),
            onBack = onBack,
            style = TextStyle(
                fontWeight = FontWeight.W600,
                fontSize = 17.sp,
                lineHeight = 22.sp
            )
        ) {
            // The title action is the type filter toggle; a missing typeShow counts as false.
            AppBarDetailAction(uiState.value.typeShow ?: false, viewModel)
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier.fillMaxSize().background(Color(0xFFFFFFFF)).padding(top = 0.dp),
                content = { DispatchLambda(0, pagingItems, uiState)(this) }
            )
            // Only true shows the overlay, and both null and false hide it.
            if (uiState.value.typeShow == true) {
                // Drawn after the list in the same Box, so it paints on top of the list. It is
                // black at about 60% opacity.
                Box(
                    modifier = Modifier.fillMaxSize().background(Color(0x9A000000))
                )
                // The sheet's visibility comes from filterVisible, while the overlay itself is
                // gated by typeShow. A picked type is stored and the list refreshed.
                WalletTypeListGridView(filterVisible.value, { DispatchLambda(1, viewModel, false, pagingItems)(it) }, uiState.value, viewModel)
            }
        }
    }
}
