package app.ui.compose

import app.picture.launcher.PictureStarter
import com.zennovo.velnolix.common.util.GlideEngine
import com.zennovo.velnolix.common.util.getSelectStyle
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import hooks.SelectorHook
import androidx.activity.ComponentActivity
import selector.ActivityHolder

/** Opens the picker for a single image (result mode 1). */
class OpenImagePickerLambda(
    private val host: ComponentActivity,
    private val viewModel: EditUserInfoViewModel
) : () -> Unit {
    override fun invoke() {
        // These are the same picker options as OpenImagePickerAction, without a requester to hide,
        // so keep both option lists matching.
        val starter = PictureStarter(ActivityHolder(host), 0)
        val options = starter.options
        options.cameraEnabled = true
        options.gifEnabled = false
        options.webpEnabled = false
        options.previewEnabled = true
        options.originalEnabled = false
        options.pageSize = 20
        options.directReturnSingle = true
        starter.setVideoMinDuration()
        starter.setVideoMaxDuration()
        starter.setPictureStyle(getSelectStyle(host))
        starter.setResultCallback(SelectorHook(18))
        options.imageEngine = GlideEngine.createGlideEngine()
        starter.setMaxSelectNum(1)
        starter.setMinSelectNum(1)
        // Mode 1 adds the picked image to the photo list instead of setting the avatar.
        starter.startSupporterActivity(ImagePickCallback(viewModel, host, 1))
    }
}
