package app.ui.me

import androidx.compose.runtime.Composable
import app.navigation.PopAction
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel
import androidx.compose.runtime.Composer

/**
 * Recomposition callback for the setting screens.
 *
 * caseIndex selects which of the two screens is redrawn.
 */
class SettingScreenHost(
    private val onBack: () -> Unit,
    private val viewModel: MySettingViewModel,
    private val changedFlags: Int,
    private val caseIndex: Int,
) {
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            // onBack must be a PopAction. caseIndex 0 draws the message settings screen, and any
            // other value draws the floating-window (video) settings screen.
            0 -> MessageSettingScreen(onBack as PopAction, viewModel)
            else -> VideoSettingScreen(onBack as PopAction, viewModel)
        }
    }
}
