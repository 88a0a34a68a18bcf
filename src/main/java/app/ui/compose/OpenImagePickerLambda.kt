/*
 * Builds and launches a single-image picker with the same settings as OpenImagePickerAction, but
 * takes no argument and hides nothing. It passes mode 1, so ImagePickCallback adds the picked
 * image to the photo list and uploads it through updatePic.
 */
package app.ui.compose

import app.picture.launcher.PictureStarter
import com.zennovo.velnolix.common.util.GlideEngine
import com.zennovo.velnolix.common.util.getSelectStyle
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import app.helper.AppServiceHub
import androidx.activity.ComponentActivity
import app.picture.ActivityHolder

/** Opens the picker for a single image (result mode 1). */
class OpenImagePickerLambda(
    private val host: ComponentActivity,
    private val viewModel: EditUserInfoViewModel
) : () -> Unit {
    override fun invoke() {
        // A new starter is created on every call, so no settings carry over between launches.
        val starter = PictureStarter(ActivityHolder.create(host), 0)
        val options = starter.config
        options.isDisplayCamera = true
        options.isGif = false
        options.isWebp = false
        options.isEnablePreviewImage = true
        options.isOriginalControl = false
        options.pageSize = 20
        options.isDirectReturnSingle = true
        starter.setVideoMinDuration()
        starter.setVideoMaxDuration()
        starter.setPictureStyle(getSelectStyle(host))
        starter.setOnCustomResultListener(AppServiceHub(18))
        options.imageEngine = GlideEngine.createGlideEngine()
        starter.setMaxSelectNum(1)
        options.minSelectNum = 1
        // Mode 1 sends the result down the photo-list branch instead of the avatar branch.
        starter.startSupporterActivity(ImagePickCallback(viewModel, host, 1))
    }
}
