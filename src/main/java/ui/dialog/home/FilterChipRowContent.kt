/*
 * Draws the chip at each item index of a flow row, labelled with that item's text, and sends its
 * clicks to a remembered SelectionLambda that fills the argument slot chosen by kind.
 */
package ui.dialog.home

import androidx.compose.foundation.layout.ContextualFlowRowScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zennovo.velnolix.data.HomeFilterItem

class FilterChipRowContent(
    private val kind: Int,
    private val index: Int,
    private val items: List<HomeFilterItem>,
    private val onSelect: (Int, Int, Int) -> Unit,
    private val selectedIndex: Int,
    private val groupIndex: Int,
) {
    @Composable
    @OptIn(ExperimentalLayoutApi::class)
    operator fun ContextualFlowRowScope.invoke(itemIndex: Int) {
        val label = items[itemIndex].string
        // Keying on onSelect and both fixed values reuses one handler across recompositions until
        // one of them changes.
        val onClick = remember(onSelect, selectedIndex, groupIndex) {
            SelectionLambda(onSelect, selectedIndex, groupIndex, kind)
        }
        SelectItem(selectedIndex = index, index = itemIndex, content = label, onItemClick = onClick)
    }
}
