/*
 * Supplies the publish page's image grid items as a plain function on a LazyGridScope, so an
 * instance can be passed wherever grid content is expected. Each call reads the current file show
 * list from the UI state and registers one item per entry.
 */
package app.profile2

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.chat.ui.GalleryItemContent
import app.chat.ui.ImagePickerLauncher
import app.chat.ui.UploadResultCallback
import app.dynamic.DynamicPublishUiState
import app.ui.me.ListItemLambda

/**
 * 图片网格的项构建块（延迟网格 DSL）。
 */
class LazyGridItemsBuilder(
    // 当前发布页面状态：提供网格展示的文件列表
    private val uiState: DynamicPublishUiState,
    // Android 上下文
    private val context: Context,
    // 传给网格项的回调
    private val onAction: ImagePickerLauncher,
    // 传给网格项的回调
    private val onSubmit: UploadResultCallback,
    // 传给网格项的标记值
    private val gridScale: Int
) : (LazyGridScope) -> Unit {

    // 按展示列表构建网格项
    override fun invoke(scope: LazyGridScope): Unit {
        // The list is read once per call and captured by the key, content type and item lambdas,
        // so all three index into the same list reference.
        val list = uiState.fileShowList
        // Arguments are positional: count, key, span, content type, item content; a null span
        // gives every item one cell, and the !! makes a null key throw.
        scope.items(
            list.size,
            { index -> ListItemLambda(list, 18)(index)!! },
            null,
            ListItemLambda(list, 19),
            { index -> GalleryItemContent(list, context, onAction, onSubmit, gridScale, 1)(index) }
        )
    }
}
