/*
 * Handles the picker's result list and acts only on its first item, and only when that item has a
 * non-empty path. Mode 0 stores the path as the avatar in the view model's UI state. Any other
 * mode adds the image to the photo list. In both cases it then launches prepareUpload in the view
 * model's scope and passes it a lambda that makes the matching upload call.
 */
package app.ui.compose

import androidx.lifecycle.viewModelScope
import callbacks.ResultCallback
import com.zennovo.velnolix.data.EditImageData
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.luck.picture.lib.entity.LocalMedia
import androidx.activity.ComponentActivity

class ImagePickCallback(private val viewModel: EditUserInfoViewModel, private val host: ComponentActivity, private val mode: Int) : ResultCallback {
    override fun onResults(list: ArrayList<*>) {
        when (mode) {
            0 -> {
                // Items must be LocalMedia or the cast throws; an empty list or empty path leaves
                // all state unchanged.
                if (list.isNotEmpty() && (list[0] as LocalMedia).availablePath.length > 0) {
                    val path = (list[0] as LocalMedia).availablePath
                    viewModel.uiState.update { it.copy(avatarPath = path) }
                    // The upload is not called here but wrapped in a lambda that prepareUpload
                    // receives.
                    val onReady = { viewModel.updateUserAvatar(host, path) }
                    viewModel.viewModelScope.launch { viewModel.prepareUpload(onReady) }
                }
            }
            else -> {
                if (list.isNotEmpty() && (list[0] as LocalMedia).availablePath.length > 0) {
                    val path = (list[0] as LocalMedia).availablePath
                    // The same img instance goes into the photo list and into updatePic, so both
                    // refer to one object.
                    val img = EditImageData(false, true, path)
                    viewModel.updatePhotoList(null, img)
                    val onReady = { viewModel.updatePic(host, path, img) }
                    viewModel.viewModelScope.launch { viewModel.prepareUpload(onReady) }
                }
            }
        }
    }
}
