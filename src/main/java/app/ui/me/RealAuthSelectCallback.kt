package app.ui.me

import android.content.Context
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update

/**
 * Handles picker results for real-name verification. Cases 0 and 1 store the path through
 * setRealName; any other case writes thirdImagePath into uiState.
 */
class RealAuthSelectCallback(
    val viewModel: RealAuthViewModel,
    val context: Context,
    val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val list = p1 as List<*>
        // An empty result does nothing: no path is stored and verification is not started.
        if (list.size > 0) {
            val imagePath = (list[0] as c4.a_2?)?.a()
            when (caseIndex) {
                0 -> {
                    if (imagePath != null) {
                        viewModel.setRealName(imagePath)
                    }
                    // Verification starts even when the path is null; the upload callback then
                    // skips the upload.
                    viewModel.startVerification(CosUploadCallback(list, context, viewModel, 0))
                }
                1 -> {
                    if (imagePath != null) {
                        viewModel.setRealName(imagePath)
                    }
                    viewModel.startVerification(CosUploadCallback(list, context, viewModel, 1))
                }
                else -> {
                    if (imagePath != null) {
                        // update may rerun the copy if the state changes concurrently, so the
                        // lambda must stay side-effect free.
                        viewModel.uiState.update { it.copy(thirdImagePath = imagePath) }
                    }
                    viewModel.startVerification(CosUploadCallback(list, context, viewModel, 2))
                }
            }
        }
        return Unit
    }
}
