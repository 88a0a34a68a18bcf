/*
 * Draws one visitor log row through VisitorItem and passes clicks to onLogClick only when
 * showActions is true.
 */
package ui.message

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zennovo.velnolix.data.VisitorLogData

/**
 * 列表项 Lambda 实现。
 */
class VisitorLogItemLambda(
    private val showActions: Boolean,
    private val onLogClick: (VisitorLogData) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int, data: VisitorLogData) {
        // The click lambda is rebuilt only when showActions or onLogClick changes. scope and index
        // are not read.
        VisitorItem(
            data = data,
            onClick = remember(showActions, onLogClick) { { it: VisitorLogData -> if (showActions) onLogClick(it) } }
        )
    }
}
