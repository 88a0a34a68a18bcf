package app.ui.compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.callbacks.DispatchLambda
import app.helper.AppServiceHub
import app.picture.ActivityHolder
import app.picture.launcher.PictureStarter
import app.ui.me.ListResultCallback
import app.user.AddUserInfoUploadJob
import com.luck.picture.lib.entity.LocalMedia
import com.zennovo.velnolix.common.util.GlideEngine
import com.zennovo.velnolix.common.util.getSelectStyle
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import kotlinx.coroutines.launch

/**
 * The add-user-info avatar: opens the picker for one image; the picked image is uploaded with the
 * COS certificate (DispatchLambda case 11), whose success sets the avatar.
 */
class ImagePickerLambda(
    private val host: ComponentActivity,
    private val viewModel: AddUserInfoViewModel
) : () -> Unit {
    override fun invoke() {
        // The same picker options as OpenImagePickerLambda, for one image.
        val starter = PictureStarter(ActivityHolder.create(host), 0)
        val config = starter.config
        config.isDisplayCamera = true
        config.isGif = false
        config.isWebp = false
        config.isEnablePreviewImage = true
        config.isOriginalControl = false
        config.pageSize = 20
        starter.setVideoMinDuration()
        starter.setVideoMaxDuration()
        starter.setPictureStyle(getSelectStyle(host))
        starter.setOnCustomResultListener(AppServiceHub(18))
        config.imageEngine = GlideEngine.createGlideEngine()
        starter.setMaxSelectNum(1)
        starter.startSupporterActivity(ListResultCallback({ list ->
            // Only the first result is used; an empty list or path does nothing.
            val path = (list.firstOrNull() as LocalMedia?)?.availablePath
            if (!path.isNullOrEmpty()) {
                val upload = DispatchLambda(host, path, viewModel, 11)
                viewModel.viewModelScope.launch {
                    AddUserInfoUploadJob(viewModel) { certificate -> upload(certificate) }.run()
                }
            }
        }, 0))
    }
}
