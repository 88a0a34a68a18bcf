package app.ui.me

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation.PopAction
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel

class RealAuthScreenContent(
    private val content: PopAction,
    private val modifier: Modifier,
    private val viewModel: RealAuthViewModel,
    private val changedFlags: Int,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        // kind 0 shows the real-name content. Any other value shows the labour-auth screen with the same
        // three arguments.
        when (kind) {
            0 -> RealNameAuthUI(content, modifier, viewModel)
            else -> RealPersonLabourAuthUI(
                content,
                modifier,
                viewModel
            )
        }
    }
}
