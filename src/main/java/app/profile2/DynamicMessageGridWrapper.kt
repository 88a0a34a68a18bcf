/*
 * Captures every argument dynamicMessageItem needs at construction and replays them when the
 * wrapper is invoked as a composable, so callers can pass one object instead of eight parameters.
 */
package app.profile2

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.zennovo.velnolix.data.DynamicMessageData
import app.ui.support.ClickListener

class DynamicMessageGridWrapper(
    private val context: Context,
    private val columns: Int,
    private val cellWidth: Dp,
    private val message: DynamicMessageData,
    private val gridState: LazyGridState,
    private val onItemClick: UserIdForwarder,
    private val onItemLongClick: UserIdForwarder,
    private val clickHandler: (List<String>, Int) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Passes cellWidth as its raw dp number, not as a Dp.
        dynamicMessageItem(
            context,
            columns,
            cellWidth.value,
            message,
            gridState,
            onItemClick,
            onItemLongClick,
            clickHandler
        )
    }
}
