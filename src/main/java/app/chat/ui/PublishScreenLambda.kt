/*
 * Renders one of two publish forms with the same arguments, as a composable-call function chosen
 * by kind. Kind 0 uses the form in this package, reached through the DynamicPublishScreen alias,
 * and any other kind uses the form from the profile package. Both forms receive the picker
 * launcher and the upload callback unchanged.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue
import app.dynamic.DynamicPublishUiState
import app.profile2.PublishContent
import app.ui.compose.call
// The same-shaped publish form in this package (ReportUI.kt).
import app.chat.ui.PublishContent as DynamicPublishScreen

class PublishScreenLambda(
    private val context: Context,
    private val gridState: LazyGridState,
    private val uiState: DynamicPublishUiState,
    private val text: TextFieldValue,
    private val maxSelectNum: Int,
    private val popBack: (Any?) -> Unit,
    private val selectResult: UploadResultCallback,
    private val showPictureSelector: ImagePickerLauncher,
    private val changed: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) = when (kind) {
        0 -> invoke0(composer)
        else -> invoke1(composer)
    }

    private fun invoke0(composer: Composer) {
        composer.call { DynamicPublishScreen(
            context,
            gridState,
            uiState,
            text,
            maxSelectNum,
            popBack,
            selectResult,
            showPictureSelector,
        ) }
    }

    private fun invoke1(composer: Composer) {
        // The unaliased PublishContent here resolves to the explicit profile-package import,
        // because explicit imports take precedence over declarations in the same package.
        composer.call { PublishContent(
            context,
            gridState,
            uiState,
            text,
            maxSelectNum,
            popBack,
            selectResult,
            showPictureSelector,
        ) }
    }
}
