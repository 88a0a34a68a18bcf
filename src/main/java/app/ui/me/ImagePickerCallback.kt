package app.ui.me

import android.content.Context
import ui.basic.ContentVisibilityState
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import app.helper.AppServiceHub
import com.zennovo.velnolix.common.util.GlideEngine
import com.zennovo.velnolix.common.util.getSelectStyle
import kotlin.jvm.internal.Lambda

class ImagePickerCallback(val caseIndex: Int, val context: Context, val viewModel: RealAuthViewModel, val callbackHandler: ContentVisibilityState) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The Boolean is not read, and the picker opens whatever its value.
        // The visibility holder is hidden before any picker is configured or launched.
        callbackHandler.setVisible(false)
        when (caseIndex) {
            // Picked images go to case 0 of RealAuthSelectCallback.
            0 -> configureImagePicker(context, RealAuthSelectCallback(viewModel, context, 0))
            else -> configureImagePicker(context, RealAuthSelectCallback(viewModel, context, 1))
        }
    }
}
