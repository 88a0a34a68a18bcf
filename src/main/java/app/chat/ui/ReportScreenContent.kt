/*
 * Builds the report screen. It has a top bar, a scrollable column with the shared publish editor
 * and an explanatory text, and a submit button pinned to the bottom. Text comes from textState and
 * files from uiState.fileUploadList, and the button is enabled only when both are non-empty. A
 * click hands the captured state to PublishClickAction, which launches the upload and report work
 * in the view model scope. While uiState.send is true, an upload progress UI showing imageCount is
 * emitted after the main column.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import ui.basic.TopCenterAppBar
import app.ui.compose.EditUserInfoAction
import app.dynamic.DynamicPublishUiState
import app.ui.me.StateUpdater
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * The constructor captures the screen's state holders and callbacks for invoke. onReport serves
 * two roles: it feeds the back action, and it is the success action handed to PublishClickAction.
 */
class ReportScreenContent(
    private val onReport: () -> Unit,
    private val changedFlags: Int,
    private val scrollState: ScrollState,
    private val context: Context,
    private val gridState: LazyGridState,
    private val textState: MutableState<TextFieldValue>,
    private val contentText: AnnotatedString,
    private val uiState: State<DynamicPublishUiState>,
    private val viewModel: DynamicPublishViewModel,
    private val imageCount: MutableIntState,
    private val targetId: String,
    private val reportType: String,
    private val reportReason: String,
) {

    /**
     * Reads textState and uiState while composing, so changes to the text, the upload list or the
     * send flag recompose this content.
     */
    @Composable
    operator fun invoke(p1: Boolean, p2: Boolean, p3: Boolean) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Keyed on onReport, so the back handler is rebuilt only when that callback changes,
            // not on every recomposition.
            val onBack = remember(onReport) {
                EditUserInfoAction(22, onReport)
            }
            // The lambda forwards to the remembered action, so TopCenterAppBar receives a plain ()
            // -> Unit.
            TopCenterAppBar("举报", onBack = { onBack() })
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // PublishContent receives these current values rather than the state holders
                    // themselves.
                    val state = uiState.value
                    val ts = textState.value
                    // Remembered per textState. Each edit that PublishContent reports is passed to
                    // this StateUpdater built over textState.
                    val onTextChanges = remember(textState) {
                        StateUpdater(textState, 14)
                    }
                    // UploadResultCallback and ImagePickerLauncher are created anew on every
                    // recomposition, unlike the remembered handlers above, and both receive kind
                    // 0.
                    PublishContent(
                        context,
                        gridState,
                        state,
                        ts,
                        500,
                        { onTextChanges(it) },
                        UploadResultCallback(viewModel, 0),
                        ImagePickerLauncher(context, uiState, viewModel, 0),
                    )
                    // The 80dp bottom padding leaves room for the pinned button. The button's
                    // height is 15 + 12 + label + 12 + 15, which is 54dp plus the label.
                    Text(
                        text = contentText,
                        modifier = Modifier.padding(
                            start = 15.dp,
                            top = 12.dp,
                            end = 15.dp,
                            bottom = 80.dp,
                        ),
                        style = TextStyle(color = Color(0xFF333333), fontSize = 14.sp, lineHeight = 21.sp),
                    )
                }
                // The submit button is dimmed until both text and files are present.
                val buttonModifier = Modifier
                        .padding(15.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .alpha(
                            if (textState.value.text.isNotEmpty() && uiState.value.fileUploadList.isNotEmpty()) 1.0f else 0.7f,
                        )
                        .background(Color(0xFF727FFE), RoundedCornerShape(25.dp)).padding(vertical = 12.dp)
                // This repeats the alpha condition, so dimming and disabling always agree. For
                // example, text "abc" with no uploaded files gives alpha 0.7 and a Box that
                // ignores clicks.
                val canSubmit = textState.value.text.isNotEmpty() && uiState.value.fileUploadList.isNotEmpty()
                // No ripple is drawn because indication and interactionSource are null.
                // PublishClickAction casts onReport to NavRouteAction, so a plain lambda passed as
                // onReport throws on click.
                Box(
                    modifier = buttonModifier.clickable(
                        interactionSource = null,
                        indication = null,
                        enabled = canSubmit,
                        onClick = PublishClickAction(
                            context,
                            imageCount,
                            textState,
                            uiState,
                            viewModel,
                            onReport,
                            targetId,
                            reportType,
                            reportReason,
                        ),
                    ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        "提交",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
        // The progress UI is emitted outside the main Column, as its sibling, whenever the send
        // flag is set.
        if (uiState.value.send) {
            UploadProgressUI(imageCount.intValue)
        }
    }
}
