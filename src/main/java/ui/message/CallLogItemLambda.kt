/*
 * Renders one lazy-list row by handing the call log item and the callback to CallListUI.CallItem,
 * ignoring the row index.
 */
package ui.message

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zennovo.velnolix.data.CallLogData

class CallLogItemLambda(
    val callback: (CallLogData) -> Unit,
    val unused: Int
){
    @Composable
    operator fun LazyItemScope.invoke(index: Int, item: CallLogData){
        CallListUI.CallItem(item,callback)
    }
}
