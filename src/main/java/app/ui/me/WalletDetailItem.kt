/*
 * Renders LoadStateUI for a failed paging load, passing false and the error's message, which may
 * be null.
 */
package app.ui.me

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState

@Composable
fun LazyItemScope.WalletDetailItem(walletViewModel: LoadState.Error) {
    val failErrorLoadState = walletViewModel.error
    val it = failErrorLoadState.message
    val message = it
    LoadStateUI(false, message)
}
