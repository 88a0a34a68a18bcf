/*
 * Confirm callback for the price dialog. Kind 0 stores the picked string as the video price and
 * any other kind stores it as the voice price, each through a one-field CallSettingBody sent to
 * MineViewModel.updateCallSetting.
 */
package app.ui.home

import com.zennovo.velnolix.data.CallSettingBody
import com.zennovo.velnolix.viewmodel.main.mine.MineViewModel
import ui.basic.ContentVisibilityState

class CallSettingHandler(
    private val dialog: ContentVisibilityState,
    private val mineViewModel: MineViewModel,
    private val kind: Int,
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        when (kind) {
            0 -> {
                // A null choice skips the update.
                if (it != null) {
                    val viewModel = mineViewModel
                    val data = CallSettingBody(videoPrice = it)
                    viewModel.updateCallSetting(data)
                }
                // The dialog is hidden whether or not a value was saved.
                dialog.visible.value = false
            }

            else -> {
                if (it != null) {
                    val viewModel = mineViewModel
                    val data = CallSettingBody(voicePrice = it)
                    viewModel.updateCallSetting(data)
                }
                dialog.visible.value = false
            }
        }
    }
}
