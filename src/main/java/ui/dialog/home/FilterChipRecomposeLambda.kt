/*
 * Captures one chip's selection state, label and click handler so that a composable invoke can
 * render it again through SelectItem with the same arguments.
 */
package ui.dialog.home

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.runtime.Composable

class FilterChipRecomposeLambda(
    private val index: Int,
    private val group: Int,
    private val label: String,
    private val onSelect: (Int) -> Unit,
) {
    @Composable
    @OptIn(ExperimentalLayoutApi::class)
    operator fun invoke() {
        SelectItem(selectedIndex = index, index = group, content = label, onItemClick = onSelect)
    }
}
