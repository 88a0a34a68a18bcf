/*
 * Builds the screen for publishing a post with text and images. The outer composable gathers
 * view-model state, scroll and text state, the context and a styled notice. It hands them to a
 * content builder inside a network-state wrapper. The second composable lays out the form in a
 * padded grey card.
 */
package app.profile2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.ui.DispatchAction
import app.chat.ui.ImagePickerLauncher
import app.chat.ui.PublishFormContent
import app.chat.ui.UploadResultCallback
import app.navigation.PopAction
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import app.dynamic.DynamicPublishUiState
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import app.ui.network.NetworkStateHandlerUi

/**
 * The view model defaults to a Hilt-provided one, so callers usually pass only the navigator, the
 * open callback and the grid state.
 */
@Composable
fun DynamicPublishScreen(
    navigator: PopAction,
    onOpen: () -> Unit,
    gridState: LazyGridState,
    modifier: Modifier = Modifier,
    model: DynamicPublishViewModel = hiltViewModel()
) {
    // This is passed on as a State object rather than as its value, so reads of the current state
    // happen inside the content builder.
    val uiState = model.state.collectAsState()
    val scroll = rememberScrollState()
    val context = LocalContext.current
    // It is remembered so that typed text survives recomposition, and it starts empty.
    val spans = remember { mutableStateOf(TextFieldValue("")) }
    // The notice is not remembered, so it is rebuilt on each recomposition. Only the marker
    // appended after the second item takes the red span style.
    val notice = buildAnnotatedString {
        append("注意：\n")
        append("1.发布本人露脸（五官清晰）的照片更有机会被官方精选哦～\n")
        append("2.最多可以添加9张照片")
        withStyle(SpanStyle(color = Color(0xFFFF0B0B))) { append("（必填）\n") }
        append("3.发布色情等违规内容会被封号")
    }
    // Keyed on Unit, so the add-image slot is put in once when the screen enters composition.
    LaunchedEffect(Unit) { model.addPlaceholder() }
    // The action is rebuilt only when the navigator or the open callback changes, so the wrapper
    // gets a stable back action.
    val onBack = remember(navigator, onOpen) { DispatchAction(8, navigator, onOpen) }
    // The three values from the wrapper are passed unchanged to the built content, which also
    // receives the literal 0.
    NetworkStateHandlerUI("dynamic/publish", onBack) { isEmpty, isLoading, isSuccess ->
        publishScreenContent(navigator, 0, scroll, context, gridState, spans, notice, uiState, model)(isEmpty, isLoading, isSuccess)
    }
}

@Composable
fun PublishContent(
    context: Context,
    gridState: LazyGridState,
    uiState: DynamicPublishUiState,
    textState: TextFieldValue,
    maxLength: Int,
    onTextChange: (TextFieldValue) -> Unit,
    uploadCallback: UploadResultCallback,
    imagePicker: ImagePickerLauncher
) {
    // Padding precedes background, so the 15dp side insets sit outside the grey rounded card.
    // The form calls imagePicker with (isAdd, index) and uploadCallback with the index to remove.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 15.dp, end = 15.dp)
            .background(Color(0xFFEFEFEF), shape = RoundedCornerShape(12.dp))
    ) {
        // The upload callback is wrapped in a lambda that forwards its single argument.
        PublishFormContent(
            uiState, gridState, context,
            textState, maxLength, onTextChange,
            imagePicker, { uploadCallback(it) }
        )
    }
}
