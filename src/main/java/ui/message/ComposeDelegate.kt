/*
 * Renders stored composable content inside one of four wrappers selected by an integer kind,
 * passing the stored text along.
 */
package ui.message

import androidx.compose.runtime.Composable
import app.nav.TrackedPage
import app.nav.TrackedPageGroup
import app.ui.home.TabScreen

private class ComposeDelegate(
    private val text: String,
    private val content: @Composable () -> Unit,
    private val kind: Int,
) {
    @Composable operator fun invoke() {
        // Any kind outside 0 to 2 falls back to TabScreen.
        when (kind) {
            0 -> ItemBaseView(time = text, content = content)
            1 -> TrackedPageGroup(route = text, content = content)
            2 -> TrackedPage(route = text, content = content)
            else -> TabScreen(tabName = text, content = content)
        }
    }
}
