/*
 * Renders one dynamic-list item on the user detail screen as a composable lambda that receives the
 * item scope, index, data, composer and change flags. Each call works out whether index and data
 * changed, and skips the whole group when the composer allows it. Otherwise it builds footer
 * content and three callbacks from the constructor's dependencies, then passes them with shared
 * slots to renderDynamicItem. When tracing is active, trace start and end events bracket the
 * render.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.me.DispatchLambda2
import app.actions.ItemDispatchLambda
import app.callbacks.DispatchLambda
import app.gallery.BottomSheetController
import app.ui.home.renderDynamicItem
import com.zennovo.velnolix.common.preview.PreviewCommentView
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import ui.basic.ContentVisibilityState
import ui.basic.DialogState

/**
 * 用户详情页 - 单条动态项内容渲染
 */
class UserDetailItemContent(
    private val context: Context,
    private val spacing: Float,
    private val gridState: LazyGridState,
    private val commentView: PreviewCommentView,
    private val clickHandler: BottomSheetController,
    private val navigationCallbacks: ContentVisibilityState,
    private val viewModel: UserDetailViewModel,
    private val actionCallbacks: DialogState,
    private val itemCallback: (DynamicListData) -> Unit,
    private val itemSelectHandler: (Context, (Context, (UserDetailViewModel.SearchResult) -> Unit) -> Unit, (List<UserDetailViewModel.SearchResult>) -> Unit) -> Unit
) : Function5<LazyItemScope, Int, DynamicListData, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        data: DynamicListData,
        composer: Composer,
        changed: Int
    ) {
        // Compose 变更标记：检查 index 与 data 是否发生变化
        var dirty = if ((changed and 0x70) == 0) {
            (if (composer.changed(index)) 32 else 16) or changed
        } else {
            // If the caller already set bits in 0x70, those bits are reused and
            // composer.changed(index) is not called.
            changed
        }
        if ((changed and 0x380) == 0) {
            // Example: with changed = 0, an unchanged index gives 16 and a changed data gives 256,
            // so dirty becomes 272.
            dirty = dirty or (if (composer.changed(data)) 256 else 128)
        }
        // Skipping needs the masked dirty value to equal exactly 1168 while the composer is
        // skipping. For example, 272 masked with 0x16d1 gives 16, so the item renders again.
        if ((dirty and 0x16d1) == 1168 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2105486408, dirty, -1,
                    "com.zennovo.velnolix.ui.user.UserDetailScreen.<anonymous>.<anonymous>.<anonymous> (UserDetailScreen.kt:294)"
                )
            }
            // The footer gets the same dirty value, so its change checks use this call's flags.
            val footerContent = FooterItemContent(
                commentView, clickHandler, context, data, navigationCallbacks, dirty, viewModel
            )

            // The callbacks are created again on every non-skipped call and are not remembered
            // across recompositions.
            val confirmCallback = DispatchLambda(actionCallbacks, viewModel, context, 16)
            val cancelCallback = DispatchLambda2(
                6, navigationCallbacks, viewModel, context, itemCallback
            )

            // This binds the current data item so that the selection handler acts on this row.
            val itemSelectCallback = ItemDispatchLambda(5, itemSelectHandler, data)

            // 传给渲染函数的变更标记
            val renderFlags = ((dirty shr 3) and 0xe) or 0x301b0040 or
                (DynamicListData.`$stable` shl 12) or ((dirty shl 6) and 0xe000)

            renderDynamicItem(
                index,
                context,
                spacing,
                gridState,
                data,
                false,
                ComposableLambdas.itemContentSlot,
                footerContent,
                confirmCallback,
                ComposableLambdas.itemActionSlot,
                cancelCallback,
                itemSelectCallback,
                composer,
                renderFlags,
                0,
                0
            )
            // This closes the trace event opened above, so it runs only under the same tracing
            // check.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
