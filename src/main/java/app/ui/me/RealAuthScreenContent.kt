package app.ui.me

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel

class RealAuthScreenContent(
    private val content: () -> Unit,
    private val modifier: Modifier,
    private val viewModel: RealAuthViewModel,
    private val changedFlags: Int,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        // kind 0 shows the real-name content. Any other value shows RealAuthScreen with the same
        // three arguments.
        when (kind) {
            0 -> RealNameAuthUi.Content(content, modifier, viewModel)
            else -> RealAuthUi.RealAuthScreen(
                content,
                modifier,
                viewModel
            )
        }
    }
}
