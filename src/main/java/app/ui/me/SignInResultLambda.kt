/*
 * Picks one of two sign-in dialogs by kind: 0 shows ReceiveRedDialog and any other value shows
 * RewardRedDialog, both given the same dialog state and sign-in result.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import com.zennovo.velnolix.data.SingInResult
import ui.basic.DialogState
import androidx.compose.runtime.Composer

private class SignInResultLambda(val kind: Int,
                                 private val content: DialogState, private val signInResult: SingInResult
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> ReceiveRedDialog(content,signInResult)
            else -> RewardRedDialog(content, signInResult)
        }
    }
}
