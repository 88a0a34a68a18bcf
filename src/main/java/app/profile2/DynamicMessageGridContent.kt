/*
 * Renders one cell of the dynamic-message grid. Each invoke passes the cell's index and data to
 * dynamicMessageItem. The click and long-click callbacks are wrapped so that both get the item's
 * userId. A ClickListener bound to the bottom-sheet controller is added as well.
 */
package app.profile2

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable

import app.gallery.BottomSheetController
import app.ui.support.ClickListener
import com.zennovo.velnolix.data.DynamicMessageData

class DynamicMessageGridContent(
    private val context: Context,
    private val spacing: Float,
    private val gridState: LazyGridState,
    private val state: Int,
    private val onItemClick: (String) -> Unit,
    private val onItemLongClick: (String) -> Unit,
    private val swipeState: BottomSheetController
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int, data: DynamicMessageData) {
        // The forwarder kind decides what argument each callback must get: kind 0 casts it to
        // Number and kind 1 casts it to DynamicMessageData, so any other type throws
        // ClassCastException.
        dynamicMessageItem(
            context,
            index,
            spacing,
            data,
            gridState,
            UserIdForwarder(onItemClick, data, 0),
            UserIdForwarder(onItemLongClick, data, 1),
            ClickListener(7, swipeState, context)
        )
    }
}
