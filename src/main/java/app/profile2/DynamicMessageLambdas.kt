/*
 * Holds shared stateless lambdas for a message list's loading footer and empty state.
 */
package app.profile2

import androidx.compose.runtime.Composable
import com.zennovo.velnolix.data.DynamicMessageData
import ui.basic.EmptyCenterLayout
import ui.basic.LoadMoreUI

object DynamicMessageLambdas {

    val loadMoreContent: @Composable () -> Unit = { LoadMoreUI() }

    val emptyContent: @Composable () -> Unit = { EmptyCenterLayout() }

    /**
     * Returns the position unchanged; the data is ignored.
     */
    val itemIndexLambda: (Int, DynamicMessageData) -> Int =
        { index, _ -> index }
}
