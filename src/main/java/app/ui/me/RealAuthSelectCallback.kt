/*
 * Takes the images returned by the picker and, for a non-empty list, records the first entry's
 * path in RealAuthViewModel before starting verification with a CosUploadCallback of the same case
 * index and the same list.
 */
package app.ui.me

import android.content.Context
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.Lambda

/**
 * Handles picker results for real-name verification. Cases 0 and 1 store the path through
 * setRealName; any other case writes authPath into the view model's state.
 */
class RealAuthSelectCallback(
    val viewModel: RealAuthViewModel,
    val context: Context,
    val caseIndex: Int
) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        // An empty list does nothing: no state change and no verification.
        if (list.size > 0) {
            val imagePath = (list[0] as LocalMedia?)?.availablePath
            when (caseIndex) {
                0 -> {
                    if (imagePath != null) {
                        viewModel.setRealName(imagePath)
                    }
                    // Verification starts even when imagePath is null; the upload callback then
                    // finds no path and skips the upload.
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
                        viewModel.state.update { it.copy(authPath = imagePath) }
                    }
                    viewModel.startVerification(CosUploadCallback(list, context, viewModel, 2))
                }
            }
        }
    }
}
