/*
 * Runs as the click action for a gated entry point. It either opens a bottom sheet at once or
 * checks the user's attestation status and then their real-name status from userInfoState before
 * it calls onProceed. For each check, a status of 0 opens an AuthPromptContent dialog through
 * DialogState and 2 shows a toast. Any other value, including null, moves on to the next step.
 */
package app.ui.home

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.ui.network.ColumnActionContent
import com.zennovo.velnolix.common.utils.toastOnUi
import mine.MineUiState
import ui.basic.ContentVisibilityState
import ui.basic.DialogState

/**
 * 认证门控点击处理器。
 *
 * @param showSheet 当为 `true` 时，直接显示 Sheet 内容，不进行认证检查。
 */
class AuthClickHandler(
    private val showSheet: Boolean,
    private val sheetState: ContentVisibilityState,
    private val viewModel: DialogState,
    private val context: Context,
    private val onProceed: () -> Unit,
    private val userInfoState: State<MineUiState>,
    private val onAttestationRequired: () -> Unit,
    private val flags: Int,
    private val onRealNameRequired: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // When showSheet is true, both status checks are skipped and the sheet draws
        // ColumnActionContent for sheetState with argument 2.
        if (showSheet) {
            sheetState.show { ColumnActionContent(sheetState, 2).invoke(this, currentComposer, 0) }
        } else {
            val attestStat =
                userInfoState.value.myInfo?.attestationStatus
            when {
                attestStat == 0 -> viewModel.show(true, true) {
                    with(AuthPromptContent(viewModel, onAttestationRequired, flags, 0)) { invoke() }
                }

                attestStat == 2 -> context.toastOnUi("真人认证审核中")

                else -> {
                    val realNameStat =
                        userInfoState.value.myInfo?.realNameStatus
                    // This is reached only when attestationStatus is null or is neither 0 nor 2,
                    // for example 1. onProceed runs only if realNameStatus is likewise null or
                    // neither 0 nor 2.
                    when {
                        realNameStat == 0 -> viewModel.show(true, true) {
                            with(AuthPromptContent(viewModel, onRealNameRequired, flags, 1)) { invoke() }
                        }

                        realNameStat == 2 -> context.toastOnUi("实名认证审核中")

                        else -> onProceed()
                    }
                }
            }
        }
    }
}
