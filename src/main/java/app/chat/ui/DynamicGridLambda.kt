/*
 * Fills a lazy grid with one cell per entry of the publish state's file list, takes keys and
 * content types from list helpers and draws each cell with the gallery item content.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.dynamic.DynamicPublishUiState
import app.ui.me.ListItemLambda
import com.zennovo.velnolix.common.data.UploadFileData

class DynamicGridLambda(
    private val uiState: DynamicPublishUiState,
    private val context: Context,
    private val pickerLauncher: ImagePickerLauncher,
    private val uploadCoordinator: UploadResultCallback,
    private val maxSelectNum: Int,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(grid: LazyGridScope) {

        val fileShowList: List<UploadFileData?> = uiState.fileShowList
        grid.items(
            count = fileShowList.size,
            key = { index -> ListItemLambda(fileShowList, 11)(index)!! },
            contentType = ListItemLambda(fileShowList, 12),
            itemContent = { index -> GalleryItemContent(
                fileShowList,
                context,
                pickerLauncher,
                uploadCoordinator,
                maxSelectNum,
                0,
            )(index) }
        )
    }
}
