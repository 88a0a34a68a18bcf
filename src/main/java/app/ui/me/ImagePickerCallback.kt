package app.ui.me

import android.content.Context
import app.helper.AppServiceHub
import ui.basic.ContentVisibilityState
import com.zennovo.velnolix.common.util.GlideEngine
import com.zennovo.velnolix.common.util.getSelectStyle
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import kotlin.jvm.internal.Lambda

class ImagePickerCallback(val caseIndex: Int, val context: Context, val viewModel: RealAuthViewModel, val callbackHandler: ContentVisibilityState) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The Boolean is only cast, and the picker opens whatever its value.
        p1 as Boolean
        // The visibility holder is hidden before any picker is configured or launched.
        callbackHandler.setVisible(false)
        when (caseIndex) {
            0 -> {
                // Picked images go to case 0 of RealAuthSelectCallback through
                // ImagePickResultHandler.
                val validRange = RealAuthSelectCallback(viewModel, context, 0)
                val model = X3.h_2(I1.b_2.n(context), 0)
                val config = model.a
                config.u = true
                config.v = false
                config.w = false
                config.q = true
                config.Y = false
                config.m = 20
                config.P = true
                model.f()
                model.e()
                model.g(getSelectStyle(context))
                model.d(AppServiceHub(18))
                config.f0 = GlideEngine.createGlideEngine()
                model.c(1)
                model.b(1)
                // This call comes last so every config field and builder option above is already
                // set.
                model.a(ImagePickResultHandler(validRange, 0))
            }
            else -> ImagePickerLauncher.configureImagePicker(context, RealAuthSelectCallback(viewModel, context, 1))
        }
        return Unit
    }
}
