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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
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
import app.ui.network.NetworkStateHandlerUi
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import app.dynamic.DynamicPublishUiState
import flowstate.StateCollector
import app.ui.compose.LayoutVariantPolicy
import app.ui.compose.SemanticsBlock
import app.ui.compose.ToggleAction
import ui.ConstraintScope
import androidx.constraintlayout.compose.Measurer
import ui.ImageAddCallback

@Composable
fun DynamicPublishScreen(
    navigator: PopAction,
    onOpen: () -> Unit,
    gridState: LazyGridState,
    modifier: Modifier = Modifier,
    model: DynamicPublishViewModel = hiltViewModel()
) {
    val uiState = model.uiState.StateCollector()
    val scroll = rememberScrollState()
    val context = LocalContext.current
    // Held with remember, so the typed text survives recomposition but resets once the screen
    // leaves composition.
    val spans = remember { mutableStateOf(TextFieldValue("")) }
    // Rebuilt on every recomposition; only the marker after item 2 is drawn in red.
    val notice = buildAnnotatedString {
        append("注意：\n")
        append("1.发布本人露脸（五官清晰）的照片更有机会被官方精选哦～\n")
        append("2.最多可以添加9张照片")
        withStyle(SpanStyle(color = Color(0xFFFF0B0B))) { append("（必填）\n") }
        append("3.发布色情等违规内容会被封号")
    }
    // Keyed on Unit, so the runner starts once when the screen enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) { PublishEffectRunner(model) }
    // Recreated only when navigator or onOpen change, so the handler gets a stable callback across
    // recompositions.
    val onBack = remember(navigator, onOpen) { DispatchAction(8, navigator, onOpen) }
    NetworkStateHandlerUi.ObserveNetworkState("dynamic/publish", onBack) {
        UserInfoForm(navigator, scroll, context, gridState, spans, notice, uiState, model)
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
    val density = LocalDensity.current
    val densityHolder = remember { Measurer(density) }
    val lengthModel = remember { ConstraintScope() }
    val json = remember { mutableStateOf(false) }
    val imageResult = remember { ImageAddCallback(lengthModel) }
    // neverEqualPolicy makes every write a change, so assigning Unit again still invalidates
    // readers in both the measure policy and the form content.
    val stateToUpdate = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    // The constant key means only a different densityHolder rebuilds the policy.
    val measurePolicy = remember(densityHolder, 257) {
        LayoutVariantPolicy(stateToUpdate, densityHolder, imageResult, json, 6)
    }
    val lambda = remember { ToggleAction(json, imageResult, 6) }
    val semanticsBlock = remember(densityHolder) { SemanticsBlock(densityHolder, 6) }
    // Modifiers apply in order: padding precedes background, so the 15dp side insets sit outside
    // the grey rounded card.
    MultiMeasureLayout(
        content = {
            PublishFormContent(
                stateToUpdate,
                lengthModel,
                lambda,
                textState, maxLength, onTextChange,
                gridState, uiState,
                context, imagePicker, uploadCallback
            )
        },
        measurePolicy = measurePolicy,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 15.dp, end = 15.dp)
            .background(Color(0xFFEFEFEF), shape = RoundedCornerShape(12.dp))
            .semantics(properties = semanticsBlock)
    )
}
