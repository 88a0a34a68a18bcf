/*
 * Runs one of five settings actions picked by which: a refresh, clearing the refresh-finished
 * flag, or toggling the video, voice or IM status. Each toggle first writes the new value into the
 * view model's UI state, then sends it to updateCallSetting with only that one field set.
 */
package app.ui.home

import app.events.DefaultLoad
import com.zennovo.velnolix.data.CallSettingBody
import com.zennovo.velnolix.viewmodel.main.mine.MineViewModel
import kotlinx.coroutines.flow.update

class MineSettingAction(
    private val viewModel: MineViewModel,
    private val which: Int
) : () -> Unit {
    override fun invoke() {
        when (which) {
            0 -> {
                // Clears refreshFinish before asking for a refresh with DefaultLoad.
                viewModel.uiState.update { it.copy(refreshFinish = false) }
                viewModel.refresh(DefaultLoad, true)
            }
            1 -> {
                viewModel.uiState.update { it.copy(refreshFinish = false) }
            }
            2 -> {
                // 开关切换：当前为 0 时置 1，否则置 0
                val currentState = viewModel.uiStateFlow.value.videoStatus
                // Any value other than 0 counts as on: 2 becomes 0, and 0 becomes 1.
                val newState = if (currentState == 0) 1 else 0
                viewModel.uiState.update { it.copy(videoStatus = newState) }
                viewModel.updateCallSetting(CallSettingBody(videoStatus = newState))
            }
            3 -> {
                val currentState = viewModel.uiStateFlow.value.voiceStatus
                val newState = if (currentState == 0) 1 else 0
                viewModel.uiState.update { it.copy(voiceStatus = newState) }
                viewModel.updateCallSetting(CallSettingBody(voiceStatus = newState))
            }
            else -> {
                // Any which above 3, or a negative one, lands here and toggles imStatus.
                val currentState = viewModel.uiStateFlow.value.imStatus
                val newState = if (currentState == 0) 1 else 0
                viewModel.uiState.update { it.copy(imStatus = newState) }
                viewModel.updateCallSetting(CallSettingBody(imStatus = newState))
            }
        }
    }
}
