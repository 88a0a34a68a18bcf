package app.profile2

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zennovo.velnolix.common.util.GlideEngine
import com.zennovo.velnolix.data.DynamicMessageData
import app.ui.support.ClickListener

/**
 * Draws one grid cell per item and binds the item-specific click and long-click callbacks.
 */
class DynamicMessageGridContent(
    private val context: Context,
    private val spacing: Float,
    private val gridState: LazyGridState,
    private val state: Int,
    private val onItemClick: (String) -> Unit,
    private val onItemLongClick: (String) -> Unit,
    private val swipeState: PictureSelector
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int, data: DynamicMessageData) {
        dynamicMessageItem(
            context,
            index,
            spacing,
            data,
            gridState,
            UserIdForwarder(onItemClick, data, 0),
            UserIdForwarder(onItemLongClick, data, 1),
            // A tapped image opens the previewer on the card's images at the tapped position.
            { urls, position ->
                swipeState.openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .startActivityPreview(position, false, ArrayList(urls.map { LocalMedia.generateHttpAsLocalMedia(it) }))
            }
        )
    }
}
