/*
 * Returns a single receiver lambda that serves one of three roles by kind: filling a LazyColumn,
 * filling a lazy grid, or drawing a segmented indicator. In each role it casts the Any receiver
 * and the two captured values to what that role expects. count is handed to each grid cell in kind
 * 1 and divides the width in the drawing kind; kind 0 ignores it. The overload fixes the drawing
 * kind.
 */
package app.ui.me

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.model.GroupedItems
import com.zennovo.velnolix.data.PrivilegeData
import com.zennovo.velnolix.viewmodel.me.MemberViewModel

// kind 0: privilege list rows, kind 1: grid of all grouped items, otherwise: segmented progress bar
fun PrivilegeLazyLambda(
    count: Int,
    kind: Int,
    first: Any?,
    second: Any?
): (Any) -> Unit = { receiver: Any ->
    when (kind) {
        0 -> {
            val scope = receiver as LazyListScope
            val privilegeManager = first as MutableState<*>
            // The row count is read from the state when this content block runs, while each row
            // reads the list again at compose time.
            val size = (privilegeManager.value as List<*>).size
            val viewModel = second as MemberViewModel
            scope.items(size) { index ->
                // The row is read from the state's current list when the item composes.
                val privilege = (privilegeManager.value as List<*>)[index] as PrivilegeData
                MemberPrivilegeSwitchItem(privilege, viewModel)
            }
        }
        1 -> {
            val scope = receiver as LazyGridScope
            val data = first as GroupedItems
            val groups = data.groups
            // one grid cell per item over all groups
            val size = groups?.values?.flatten()?.size ?: 0
            val onSelect = second as GridSelectLambda
            // Each cell gets the whole GroupedItems plus its flat index across all groups.
            // Example: groups of 3 and 2 items give indices 0 to 4. A null groups map gives zero
            // cells.
            scope.items(size) { index ->
                GroupedGridItem(data, onSelect, count, index)
            }
        }
        else -> {
            val scope = receiver as DrawScope
            with(scope) {
                // The background track covers the full draw area and is drawn first, so the
                // segment paints over it.
                drawRoundRect(
                    color = Color(0xFFFAFAFA),
                    size = Size(size.width, size.height),
                    cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx())
                )
                // The first state's value is truncated to a whole number, and the second adds to
                // it. Example: position 1 and a second value of 0.5 give an offset of 1.5.
                val position = ((first as State<*>).value as Number).toInt().toFloat()
                val offset = ((second as State<*>).value as Number).toFloat() + position
                // Example: width 300 and count 3 give a segment width of 100, and an offset of 1.5
                // puts topLeft.x at 150.
                val segmentWidth = size.width / count
                // highlighted segment, one of count equal parts, shifted by the current offset
                drawRoundRect(
                    color = Color(0xFFE3E3EC),
                    topLeft = Offset(size.width / count * offset, 0f),
                    size = Size(segmentWidth, size.height),
                    cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx())
                )
            }
        }
    }
}

/**
 * Fixes kind 2, so the result is the drawing branch, with count as the number of segments.
 */
fun PrivilegeLazyLambda(
    count: Int,
    state: State<*>,
    state1: State<*>
): (Any) -> Unit = PrivilegeLazyLambda(count, 2, state, state1)
