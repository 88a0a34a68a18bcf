/*
 * Captures the state and callbacks of the advanced filter dialog so that a composable invoke can
 * show it: the mode and the three selected indices are passed through unchanged, and each item
 * list is reduced to a new ArrayList of its display strings.
 */
package ui.dialog.home

import androidx.compose.runtime.Composable
import com.zennovo.velnolix.data.HomeFilterItem

class FilterDialogRecomposeLambda(
    private val flags: Int,
    private val index: Int,
    private val count: Int,
    private val selected: Int,
    private val firstItems: List<HomeFilterItem>,
    private val secondItems: List<HomeFilterItem>,
    private val thirdItems: List<HomeFilterItem>,
    private val onSelect: (Int, Int, Int) -> Unit,
    private val onApply: (String, String, String) -> Unit,
    private val onDismiss: () -> Unit,
) {
    /**
     * The lists are mapped again on each call, so the strings match the item lists as they are at
     * the time of that call.
     */
    @Composable
    operator fun invoke() {
        // Arguments are matched by position: flags to dialogMode, index to author, count to
        // emotion, selected to online; each list passes its item texts.
        AdvancedFilterDialog(
            dialogMode = flags,
            authSelectIndex = index,
            emotionSelectIndex = count,
            onlineSelectIndex = selected,
            authList = ArrayList(firstItems.map { it.string }),
            emotionList = ArrayList(secondItems.map { it.string }),
            onlineList = ArrayList(thirdItems.map { it.string }),
            onSelectClick = onSelect,
            onConfirmClick = onApply,
            onDialogClose = onDismiss,
        )
    }
}
