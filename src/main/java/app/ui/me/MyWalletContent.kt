/*
 * Lays out the wallet screen: a full-height white column with a top app bar and a scrollable white
 * body below it. The body shows MyWalletCenter, given onRecharge and the current state, then a 6
 * dp gap, then WalletBuyUI, which gets the withdraw, transactions and payment callbacks. Both
 * parts read walletState.value during composition, so they recompose when the wallet state
 * changes.
 */
package app.ui.me

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.callbacks.DispatchLambda
import app.wallet.MyWalletUiState
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import ui.basic.DialogState
import ui.basic.TopCenterAppBarWithVisibility

internal class MyWalletContent(
    private val onBack: () -> Unit,
    private val changedFlags: Int,
    private val scrollState: ScrollState,
    private val content: () -> Unit,
    private val onRecharge: () -> Unit,
    private val viewModel: MyWalletViewModel,
    private val onWithdraw: () -> Unit,
    private val onTransactions: () -> Unit,
    private val onPayment: (String) -> Unit,
    private val dialogState: DialogState,
    private val walletState: State<MyWalletUiState>,
    private val context: Context,
) {
    @Composable
    operator fun invoke(
        p1: Boolean,
        p2: Boolean,
        p3: Boolean,
    ) {
        // The navigation bar padding is applied before the background, so the white area stops
        // above the system navigation bar.
        Column(
            modifier =
                Modifier
                    .navigationBarsPadding()
                    .fillMaxSize()
                    .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The navigation icon uses AppBarContent with kind 1, while the member center screen
            // passes 0.
            TopCenterAppBarWithVisibility(
                stringResource(R.string.my_wallet),
                false,
                onBack,
                navigationIcon = { AppBarContent(1, content)(this) },
            )

            // weight(1f) lets the body take all the height left under the app bar and scroll
            // inside it. scrollState comes from the caller, so the scroll position lasts as long
            // as the caller keeps that state.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .background(
                            Color.White,
                        ).verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                MyWalletCenter(onRecharge, walletState.value)
                Spacer(modifier = Modifier.height(6.dp))
                // A new DispatchLambda with kind 6 is built on each composition, from the same
                // context, view model and wallet state that were passed in here.
                WalletBuyUI(
                    walletState.value,
                    viewModel,
                    DispatchLambda(context, viewModel, walletState, 6),
                    onWithdraw,
                    onTransactions,
                    onPayment,
                    dialogState,
                )
            }

        }
    }
}
