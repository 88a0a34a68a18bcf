package app.ui.me

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.navigation.PopAction
import app.push.receiver.FileDeleter
import app.setting.SettingScreen
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel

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
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        when (caseIndex) {
            // Setting bit 0 of the changed flags forces the composable to run instead of being
            // skipped. onBack must be a PopAction. caseIndex 0 draws SettingScreen, and any other
            // value draws FileDeleter.
            0 -> SettingScreen.content(onBack as PopAction, viewModel, composer, updateChangedFlags(changedFlags or 1))
            else -> FileDeleter.content(onBack as PopAction, viewModel, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
