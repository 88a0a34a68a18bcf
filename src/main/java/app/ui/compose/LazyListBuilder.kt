/*
 * One invokable object serves two roles, fixed at construction through a private mode. The public
 * constructors differ only in argument order and callback type: (index, Int callback, list) gives
 * mode 0, and (list, index, table callback) gives mode 1. The callback is stored untyped and cast
 * back to the type its mode expects.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.data.HomePageTable

/**
 * Mode 0 fills a lazy list with the entries of [list]; mode 1 maps the stored index
 * to a home page table and hands it to the callback.
 */
internal class LazyListBuilder private constructor(
    private val mode: Int,
    private val index: Int,
    private val onSelect: Function1<*, Unit>,
    private val list: List<String>
) : (Any?) -> Unit {

    /**
     * Mode 0 is used as a LazyColumn content builder, and the callback receives the tapped row's
     * position.
     */
    constructor(
        index: Int,
        onSelect: (Int) -> Unit,
        list: List<String>
    ) : this(0, index, onSelect, list)

    /**
     * Mode 1 turns the stored index into a HomePageTable when invoked.
     */
    constructor(
        list: List<String>,
        index: Int,
        onTableSelect: (HomePageTable) -> Unit
    ) : this(1, index, onTableSelect, list)

    /**
     * In mode 0 the argument must be a LazyListScope, otherwise the cast throws. Mode 1 ignores
     * the argument.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> buildItems(p1 as LazyListScope)
            else -> selectTable()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun buildItems(scope: LazyListScope) {
        // The cast is unchecked because of generic erasure, so a callback of the wrong type would
        // fail only when a row is tapped.
        val onSelect = this.onSelect as (Int) -> Unit
        val size = list.size
        // One row per list entry; it runs from 0 to size - 1. The click uses no interaction source
        // or indication, so taps show no ripple.
        scope.items(size) { it ->
            Column(
                modifier = Modifier
                    .height(45.dp)
                    .fillParentMaxWidth()
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = remember(onSelect, it) { { onSelect(it) } }
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        (list)[it],
                        Modifier.align(Alignment.Center),
                        Color(0xFF333333),
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                }
                // Each row is 45dp tall: the 44dp text box plus an optional 1dp divider. Only the
                // first three rows get the divider. With four entries the last row has none; with
                // more entries, every row from index 3 onwards has none as well.
                if (it < 3) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(Color(0xFFE5E5E5))
                    )
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun selectTable() {
        val onSelect = this.onSelect as (HomePageTable) -> Unit
        // With four entries, index 0 to 3 maps to HOT, ACTIVE, NEW and CHAT. With any other size
        // the mapping starts at ACTIVE. For example, size 3 and index 1 gives TABLE_NEW. An index
        // outside the handled range invokes nothing.
        when (list.size) {
            4 -> when (index) {
                0 -> onSelect(HomePageTable.TABLE_HOT)
                1 -> onSelect(HomePageTable.TABLE_ACTIVE)
                2 -> onSelect(HomePageTable.TABLE_NEW)
                3 -> onSelect(HomePageTable.TABLE_CHAT)
            }
            else -> when (index) {
                0 -> onSelect(HomePageTable.TABLE_ACTIVE)
                1 -> onSelect(HomePageTable.TABLE_NEW)
                2 -> onSelect(HomePageTable.TABLE_CHAT)
            }
        }
    }
}
