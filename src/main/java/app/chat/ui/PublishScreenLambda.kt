package app.chat.ui

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import app.dynamic.DynamicPublishUiState

/**
 * Kind 0 renders the report form's `PublishContent` (this package); any other kind renders the
 * publish screen's `app.profile2.PublishContent`. Both get identical arguments.
 */
class PublishScreenLambda(
    private val context: Context,
    private val gridState: LazyGridState,
    private val uiState: DynamicPublishUiState,
    private val text: TextFieldValue,
    private val maxSelectNum: Int,
    private val popBack: (TextFieldValue) -> Unit,
    private val selectResult: UploadResultCallback,
    private val showPictureSelector: ImagePickerLauncher,
    private val kind: Int,
) {

    @Composable
    operator fun invoke() = when (kind) {
        0 -> invoke0()
        else -> invoke1()
    }

    @Composable
    private fun invoke0() {
        PublishContent(
            context,
            gridState,
            uiState,
            text,
            maxSelectNum,
            popBack,
            selectResult,
            showPictureSelector
        )
    }

    @Composable
    private fun invoke1() {
        app.profile2.PublishContent(
            context,
            gridState,
            uiState,
            text,
            maxSelectNum,
            popBack,
            selectResult,
            showPictureSelector
        )
    }
}
