/*
 * Holds three item lists with a selected index for each, and when invoked passes the three
 * selected values to onApply.
 */
package ui.dialog.home

import com.zennovo.velnolix.data.HomeFilterItem

class ApplySelectionLambda(
    private val onApply: (String, String, String) -> Unit,
    private val firstItems: List<HomeFilterItem>,
    private val firstIndex: Int,
    private val secondItems: List<HomeFilterItem>,
    private val secondIndex: Int,
    private val thirdItems: List<HomeFilterItem>,
    private val thirdIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // Indices are read only at this point, so an out-of-range index throws when the action
        // runs.
        onApply(
            firstItems[firstIndex].value,
            secondItems[secondIndex].value,
            thirdItems[thirdIndex].value,
        )
    }
}
