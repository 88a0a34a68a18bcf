/*
 * Click action that opens the shared dialog with a price editor: the video-price MinePriceItems
 * for kind 0 and the voice-price one for any other kind. It passes the State object itself, not
 * its current value, so the editor reads the user's prices at the time it composes.
 */
package app.ui.home

import androidx.compose.runtime.State
import mine.MineUiState
import com.zennovo.velnolix.viewmodel.main.mine.MineViewModel
import ui.basic.ContentVisibilityState

class MineSectionAction(
    private val kind: Int,
    private val uiState: State<MineUiState>,
    private val mineViewModel: MineViewModel,
    private val prices: List<String>,
    private val dialog: ContentVisibilityState,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The lambda's content runs inside the dialog, which MinePriceItems later hides
                // through the same ContentVisibilityState.
                dialog.show {
                    MinePriceItems(
                        0,
                        uiState,
                        mineViewModel,
                        prices,
                        dialog
                    )
                }
            }

            else -> {
                dialog.show {
                    MinePriceItems(
                        1,
                        uiState,
                        mineViewModel,
                        prices,
                        dialog
                    )
                }
            }
        }
    }

}
