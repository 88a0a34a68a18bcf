package app.ui.me

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.zennovo.velnolix.data.SingInResult
import ui.basic.DialogState

private class SignInResultLambda(val kind: Int,
                                 private val content: DialogState, private val signInResult: SingInResult
) : @Composable() (Composer, Int) -> Unit {
    @Composable
    override operator fun invoke(p1: Composer, p2: Int) {
        // Only kind 0 shows ReceiveRedDialog. Every other value, including negatives, shows
        // RewardRedDialog.
        when (kind) {
            0 -> ReceiveRedDialog(content,signInResult)
            else -> RewardRedDialog(content, signInResult)
        }
    }
}
