/*
 * Opens the media picker or an external preview for the publish screen, as a two-argument function
 * of a pick flag and an index. Both kinds configure the picker the same way, seed it with the
 * current selection and report picks through UploadResultCallback. Kind 1 also sets a compression
 * engine and uses the callback kind that reads compressed paths. In preview mode a deletion event
 * removes the item through ImageSelectCallback.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.State
import app.dynamic.DynamicPublishUiState
import app.helper.AppServiceHub
import app.picture.ActivityHolder
import app.picture.launcher.PictureStarter
import app.ui.callbacks.SelectionHelper
import app.ui.me.IntResultCallbackAdapter
import app.ui.me.ListResultCallback
import com.zennovo.velnolix.common.util.GlideEngine
import com.zennovo.velnolix.common.util.getSelectStyle
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import java.util.ArrayList

class ImagePickerLauncher(
    private val context: Context,
    private val uiState: State<DynamicPublishUiState>,
    private val viewModel: DynamicPublishViewModel,
    private val kind: Int,
) : Function2<Boolean, Int, Unit> {

    /**
     * Any kind other than 0 takes the compressing path.
     */
    override fun invoke(isSelectPic: Boolean, index: Int) = when (kind) {
        0 -> invoke0(isSelectPic, index)
        else -> invoke1(isSelectPic, index)
    }

    private fun invoke0(isSelectPic: Boolean, index: Int) {
        // true opens the picker for new items; false previews the existing selection starting at
        // index.
        if (isSelectPic) {
            // Open selector
            val selectList = uiState.value.selectList
            // Kind 1 of the callback builds upload entries from each picked item's available path.
            val resultCallback = UploadResultCallback(viewModel, 1)
            val selectionModel = PictureStarter(ActivityHolder.create(context), 0)
            val config = selectionModel.config
            config.isDisplayCamera = true
            config.isGif = false
            config.isWebp = false
            config.isEnablePreviewImage = true
            config.isOriginalControl = false
            config.pageSize = 20
            // Albums are loaded in pages of 20 items.
            config.isPageStrategy = true
            selectionModel.setVideoMinDuration()
            selectionModel.setVideoMaxDuration()
            selectionModel.setPictureStyle(getSelectStyle(context))
            selectionModel.setOnCustomResultListener(AppServiceHub(18))
            config.imageEngine = GlideEngine.createGlideEngine()
            selectionModel.setMaxSelectNum(1)
            val chooseMode = config.chooseMode
            // Seeds the picker's selected result with a copy of the current selection, so changes
            // made inside the picker do not alter the UI state's list.
            config.selectedResult.addAll(ArrayList(selectList))
            selectionModel.setSelectLimit(9)
            selectionModel.startSupporterActivity(ListResultCallback(resultCallback, 1))
        } else {
            // Open preview
            val selectList = uiState.value.selectList
            val deleteCallback = ImageSelectCallback(viewModel, index, 0)
            val previewModel = PictureStarter(ActivityHolder.create(context), 1)
            val config = previewModel.config
            config.isHidePreviewDownload = true
            config.imageEngine = GlideEngine.createGlideEngine()
            // A preview deletion event goes to ImageSelectCallback, which removes at the reported
            // index when it is an Int and otherwise at the index the preview opened at.
            config.onExternalPreviewEventListener = IntResultCallbackAdapter(deleteCallback, 1)
            // The preview gets its own ArrayList copy of the selection.
            val list = selectList.toCollection(ArrayList())
            previewModel.launchExternalPreview(list, index)
        }
    }

    private fun invoke1(isSelectPic: Boolean, index: Int) {
        if (isSelectPic) {
            // Open selector
            val selectList = uiState.value.selectList
            // Kind 3 of the callback builds entries from compressed paths, which pairs with the
            // compression enabled below.
            val resultCallback = UploadResultCallback(viewModel, 3)
            val selectionModel = PictureStarter(ActivityHolder.create(context), 0)
            val config = selectionModel.config
            config.isDisplayCamera = true
            config.isGif = false
            config.isWebp = false
            config.isEnablePreviewImage = true
            config.isOriginalControl = false
            config.pageSize = 20
            config.isPageStrategy = true
            selectionModel.setVideoMinDuration()
            selectionModel.setVideoMaxDuration()
            selectionModel.setPictureStyle(getSelectStyle(context))
            selectionModel.setOnCustomResultListener(AppServiceHub(18))
            config.imageEngine = GlideEngine.createGlideEngine()
            selectionModel.setMaxSelectNum(1)
            val chooseMode = config.chooseMode
            config.selectedResult.addAll(ArrayList(selectList))
            // Compression is enabled only in this kind; the paired result callback reads
            // compressPath, and a null compressPath becomes an empty file path.
            config.compressFileEngine = SelectionHelper(13)
            config.isCompressEngine = true
            selectionModel.setSelectLimit(9)
            selectionModel.startSupporterActivity(ListResultCallback(resultCallback, 2))
        } else {
            // Open preview
            val selectList = uiState.value.selectList
            // Deletion is handled as in kind 0, through the other callback kind and adapter kind.
            val deleteCallback = ImageSelectCallback(viewModel, index, 1)
            val previewModel = PictureStarter(ActivityHolder.create(context), 1)
            val config = previewModel.config
            config.isHidePreviewDownload = true
            config.imageEngine = GlideEngine.createGlideEngine()
            config.onExternalPreviewEventListener = IntResultCallbackAdapter(deleteCallback, 2)
            val list = selectList.toCollection(ArrayList())
            previewModel.launchExternalPreview(list, index)
        }
    }
}
