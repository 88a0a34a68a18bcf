package app.profile2

import androidx.compose.runtime.Composable
import com.zennovo.velnolix.data.DynamicMessageData
import ui.basic.EmptyLayouts
import ui.basic.loadMoreUi

object DynamicMessageLambdas {

    val loadMoreContent: @Composable () -> Unit = { loadMoreUi() }

    val emptyContent: @Composable () -> Unit = { EmptyLayouts.emptyCenterLayout(null, null) }

    /**
     * Keys each item by its position, so an item's key changes when earlier items are inserted or
     * removed.
     */
    val itemIndexLambda: (Int, DynamicMessageData) -> Int =
        { index, _ -> index }
}
