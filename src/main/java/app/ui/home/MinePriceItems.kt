/*
 * Fills a dialog's column with a price editor, for the video price when kind is 0 and for the
 * voice price otherwise. It takes the starting value from the user's info in MineUiState, builds a
 * dismiss callback and a CallSettingHandler for confirmation, and passes them with the title and
 * price list to the edit dialog's Content. The two branches differ only in string resources, the
 * price field they read and the handler kind.
 */
package app.ui.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.compose.DismissLambda
import com.zennovo.velnolix.viewmodel.main.mine.MineViewModel
import com.zennovo.velnolix.common.utils.parseNumber
import ui.basic.ContentVisibilityState
import ui.dialog.edit.Content as ConfigSelectionDialog
import com.zennovo.velnolix.R
import mine.MineUiState

/**
 * 价格项列表。
 */
@Composable
fun ColumnScope.MinePriceItems(
    kind: Int,
    uiState: State<MineUiState>,
    mineViewModel: MineViewModel,
    prices: List<String>,
    dialog: ContentVisibilityState
) {
    when (kind) {
        0 -> {
            val title = stringResource(R.string.str_213419)
            // If no price is stored or the stored price is the string "0.00", the editor starts at
            // the first listed price. Otherwise it starts at the stored string after parseNumber
            // has parsed it.
            val initialValue = if (uiState.value.myInfo?.videoPrice != null) {
                if (uiState.value.myInfo?.videoPrice != "0.00") {
                    parseNumber(uiState.value.myInfo?.videoPrice ?: "100").toString()
                } else {
                    // The price list must not be empty here: prices[0] throws when there is no
                    // usable stored price.
                    prices[0]
                }
            } else {
                prices[0]
            }
            // The dismiss callback is remembered per dialog, while the confirm handler is built
            // again on each composition.
            val onDismiss = remember(dialog) { DismissLambda(dialog, 21) }
            // Kind 0 makes the handler write videoPrice.
            val onConfirm = CallSettingHandler(kind = 0, dialog = dialog, mineViewModel = mineViewModel)
            ConfigSelectionDialog("", title, initialValue, prices, onDismiss, onConfirm)
        }

        else -> {
            val title = stringResource(R.string.str_213420)
            val initialValue = if (uiState.value.myInfo?.voicePrice != null) {
                if (uiState.value.myInfo?.voicePrice != "0.00") {
                    parseNumber(uiState.value.myInfo?.voicePrice ?: "100").toString()
                } else {
                    prices[0]
                }
            } else {
                prices[0]
            }
            val onDismiss = remember(dialog) { DismissLambda(dialog, 22) }
            // Kind 1 makes the handler write voicePrice.
            val onConfirm = CallSettingHandler(kind = 1, dialog = dialog, mineViewModel = mineViewModel)
            ConfigSelectionDialog("", title, initialValue, prices, onDismiss, onConfirm)
        }
    }
}
