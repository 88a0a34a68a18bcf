/*
 * Picks the app bar action by kind: 0 renders the member center action, and every other value
 * renders the wallet action, both given content.
 */
package app.ui.me

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class AppBarContent(
    private val kind: Int,
    private val content: () -> Unit,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        when (kind) {
            0 -> MemberCenterUI.appBarAction(content)
            else -> WalletBarAction(content)
        }
    }
}
