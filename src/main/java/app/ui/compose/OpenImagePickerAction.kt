/*
 * Builds and launches a single-image picker when called as a Boolean callback, and routes its
 * result to ImagePickCallback in mode 0. Each call first hides the permission requester, then
 * configures a fresh PictureStarter and starts it.
 */
package app.ui.compose

import app.picture.launcher.PictureStarter
import com.zennovo.velnolix.common.util.GlideEngine
import com.zennovo.velnolix.common.util.getSelectStyle
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import ui.basic.ContentVisibilityState
import app.helper.AppServiceHub
import androidx.activity.ComponentActivity
import app.picture.ActivityHolder

/** Hides [permissionRequester], then opens the picker for a single image (result mode 0). */
class OpenImagePickerAction(private val permissionRequester: ContentVisibilityState, private val host: ComponentActivity, private val viewModel: EditUserInfoViewModel) : (Boolean) -> Unit {
    /**
     * The Boolean argument is not read.
     */
    override fun invoke(it: Boolean) {
        // Hidden before the picker launches, so the requester is not left visible behind it.
        permissionRequester.setVisible(false)
        val starter = PictureStarter(ActivityHolder.create(host), 0)
        val options = starter.config
        options.isDisplayCamera = true
        options.isGif = false
        options.isWebp = false
        options.isEnablePreviewImage = true
        options.isOriginalControl = false
        options.pageSize = 20
        // Together with the maximum and minimum select counts of 1 below, this limits the pick to
        // exactly one image.
        options.isDirectReturnSingle = true
        starter.setVideoMinDuration()
        starter.setVideoMaxDuration()
        starter.setPictureStyle(getSelectStyle(host))
        starter.setOnCustomResultListener(AppServiceHub(18))
        // The image engine is set on the same options object as the other settings, before the
        // picker starts.
        options.imageEngine = GlideEngine.createGlideEngine()
        starter.setMaxSelectNum(1)
        options.minSelectNum = 1
        // Mode 0 makes the callback store the picked path as the avatar and upload it through
        // updateUserAvatar.
        starter.startSupporterActivity(ImagePickCallback(viewModel, host, 0))
    }
}
