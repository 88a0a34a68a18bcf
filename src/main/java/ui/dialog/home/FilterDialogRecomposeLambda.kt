package ui.dialog.home

import androidx.compose.runtime.Composable
import com.zennovo.velnolix.data.HomeFilterItem

/**
 * Keeps every argument so the dialog can be invoked again with the same values.
 */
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
    @Composable
    operator fun invoke() {
        // Arguments are matched by position: flags to showDialog, index to mod, count to division,
        // selected to event.
        AdvancedFilterDialog(
            showDialog = flags,
            selectedModIndex = index,
            selectedDivisionIndex = count,
            selectedEventIndex = selected,
            modItems = firstItems,
            divisionItems = secondItems,
            eventItems = thirdItems,
            onSelect = onSelect,
            onApply = onApply,
            onDismiss = onDismiss,
        )
    }
}
