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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import back.BackLambda
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel
import uistate.WalletDetailState
import widget.TitleBar

@Composable
fun WalletDetailContent(
    showBottomSheet: Boolean, showFilterSheet: Boolean, showTabSheet: Boolean,
    onBack: BackLambda,
    viewModel: MyWalletDetailViewModel, uiState: State<WalletDetailState>,
    pagingItems: W0.c_2, filterVisible: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.navigationBarsPadding().fillMaxSize().background(Color(0xFFFFFFFF)),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        TitleBar(
            title = stringResource(R.string.mine_yuetz_share_title),
            onBack = remember(onBack) { ClickLambda(25, onBack) },
            textStyle = TextStyle(
                fontWeight = FontWeight.W600,
                fontSize = 17.sp,
                lineHeight = 22.sp
            )
        ) {
            // Title actions are invoked directly with the current composer, inside the title bar's
            // content slot.
            WalletTitleActions(viewModel, 0, uiState, 0).invoke(currentComposer, 0)
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier.fillMaxSize().background(Color(0xFFFFFFFF)).padding(top = 0.dp),
                content = ConversationRow(0, pagingItems, uiState)
            )
            // Only an explicit true shows the overlay and sheet. Any other value leaves just the
            // list.
            if (uiState.value.showFilter == true) {
                // Black scrim at alpha 0x9A (154 of 255, about 60%). It is drawn before the sheet,
                // so it sits between the list and the sheet.
                Box(
                    modifier = Modifier.fillMaxSize().background(Color(0x9A000000))
                )
                // The sheet's visibility comes from filterVisible, while the overlay itself is
                // gated by showFilter.
                WalletFilterSheet(filterVisible.value, ConversationRow(1, viewModel, false, pagingItems), uiState.value, viewModel)
            }
        }
    }
}
