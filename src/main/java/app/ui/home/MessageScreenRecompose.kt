/*
 * Holds TitleCategoryItem's arguments so it can be composed later through a parameterless invoke,
 * passing the same captured values each time.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class MessageScreenRecompose(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val badgeCount: Int,
    private val title: String,
    private val onAction: (Int) -> Unit
) {
    @Composable
    operator fun invoke() {
        TitleCategoryItem(modifier, enabled, badgeCount, title, onAction)
    }
}
