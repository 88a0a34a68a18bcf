package app.gallery

import android.app.Dialog
import android.content.Context

/**
 * Opens the app's picture viewer: [apply] takes the settings of a showing, [show] puts the viewer's
 * panel (UserInfoForm) full screen over the page in a window of its own; back or a tap on the
 * picture closes it.
 */
class BottomSheetController private constructor(private val context: Context) {

    private var config: GalleryConfig? = null

    fun apply(config: GalleryConfig): BottomSheetController {
        config.context = context
        this.config = config
        return this
    }

    fun show() {
        val config = config ?: return
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val panel = UserInfoForm(context, config) { dialog.dismiss() }
        dialog.setContentView(panel)
        panel.show()
        dialog.show()
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = BottomSheetController(context)

        @JvmStatic
        fun obtain(context: Context) = BottomSheetController(context)
    }
}
