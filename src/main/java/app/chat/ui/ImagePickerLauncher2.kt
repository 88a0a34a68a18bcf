/*
 * Opens the picture selector for one still image and passes the result to the given callback
 * through a TypedWrapper. Each option is set on the starter and its config before forResult, which
 * is the final call.
 */
package app.chat.ui

import android.content.Context
import app.adapters.TypedWrapper
import app.picture.ActivityHolder
import app.picture.PickerListener
import app.picture.launcher.PictureStarter
import app.ui.callbacks.ScreenContentLambda
import com.zennovo.velnolix.common.util.GlideEngine
import com.zennovo.velnolix.common.util.getSelectStyle

class ImagePickerLauncher2(
    private val context: Context,
    private val callback: ScreenContentLambda
) : () -> Unit {
    override fun invoke() {
        // 选择图片
        val starter = PictureStarter(ActivityHolder.of(context), 0)
        val config = starter.config
        config.isDisplayCamera = true
        // GIF and WebP files are excluded, while the camera entry stays visible.
        config.isGif = false
        config.isWebp = false
        config.isFastSlidingSelect = true
        config.isEditorImage = false
        config.pageSize = 20
        config.isDirectReturnSingle = true
        starter.enablePreview()
        starter.enableAnimation()
        starter.setSelectorUIStyle(getSelectStyle(context))
        starter.setListener(PickerListener(18))
        config.imageEngine = GlideEngine.createGlideEngine()
        starter.setSelectionMode(1)
        // With selection mode 1, this allows at most one picked image.
        starter.setMaxSelectNum(1)
        starter.forResult(TypedWrapper(callback, 7))
    }
}
