/*
 * Builds the screen for filing a report with photos, plus the spinner overlay shown while a report
 * uploads. ReportUI collects the view model's state, keeps the text field and count state across
 * recompositions, builds a two-colour tip line, and asks the view model for the add tile once per
 * entry. It then hands all of this to NetworkStateHandlerUI, which calls the function returned by
 * ReportScreenContent with three route values. PublishContent wraps the shared publish form in a
 * padded, rounded grey card. UploadProgressUI centres a dark panel holding RotatingImage and a
 * percentage line.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.dynamic.DynamicPublishUiState
import app.nav.NavRouteAction
import androidx.compose.runtime.collectAsState
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel

/**
 * Passes its arguments straight on to PublishFormContent and only adds the card around it, so the
 * form gets the same values the caller gave.
 */
@Composable
fun PublishContent(
    context: Context,
    gridState: LazyGridState,
    uiState: DynamicPublishUiState,
    textState: TextFieldValue,
    maxLength: Int,
    onTextChange: (TextFieldValue) -> Unit,
    itemChangeListener: UploadResultCallback,
    itemActionHost: ImagePickerLauncher
) {
    val modifier = Modifier.fillMaxWidth().wrapContentHeight()
    // Padding comes before background, so the grey fill and its 12 dp corners start 15 dp in from
    // each side instead of reaching the screen edges.
    val content = modifier.padding(start = 15.dp, end = 15.dp).background(Color(0xFFEFEFEF), RoundedCornerShape(12.dp))

    ConstraintLayout(modifier = content) {
        PublishFormContent(
            value = textState,
            maxLength = maxLength,
            onValueChange = onTextChange,
            listState = gridState,
            uiState = uiState,
            ctx = context,
            onUploadResult = itemActionHost,
            pickMediaLauncher = itemChangeListener
        )
    }
}

/**
 * The view model defaults to one supplied by Hilt for the current navigation owner, so callers
 * normally pass only the route values and the grid state.
 */
@Composable
fun ReportUI(
    reason: String,
    desc: String,
    uri: String,
    failCallback: NavRouteAction,
    gridState: LazyGridState,
    viewModel: DynamicPublishViewModel = hiltViewModel()
) {
    // This stays a State holder rather than a read value and is passed on unread, so ReportUI does
    // not itself read the flow's current value.
    val state = viewModel.state.collectAsState()

    val scrollState = rememberScrollState()
    val context = LocalContext.current

    // Kept in remember, so typed text survives recomposition but resets when the screen leaves
    // composition; it starts empty with the caret at offset 0.
    val textState = remember {
        mutableStateOf(
            TextFieldValue(
                text = "",
                selection = TextRange.Zero
            )
        )
    }
    // Starts at 0 and goes to ReportScreenContent as a mutable holder, so that code can write it
    // and trigger recomposition where it is read.
    val maxLength = remember { mutableIntStateOf(0) }

    // Not remembered, so the string is rebuilt on every recomposition; the second segment is
    // appended inside withStyle and so is the only red part.
    val tipText = buildAnnotatedString {
        append("\u6ce8\u610f\uff1a\u6700\u591a\u53ef\u4ee5\u6dfb\u52a09\u5f20\u7167\u7247")
        withStyle(style = SpanStyle(color = Color(0xFFFF0B0B))) {
            append("\uff08\u5fc5\u586b\uff09")
        }
    }

    // Keying on Unit puts the add tile in place once each time this screen enters composition.
    // Recompositions do not repeat it, but leaving and coming back does.
    LaunchedEffect(Unit) {
        viewModel.addPlaceholder()
    }

    // The screen draws its own title bar; failCallback is both the back action and the action
    // after a successful report. The three values reach ReportSubmitCallback, which sends the
    // first as the report's type, the second as its dynamic and the third as the reported user.
    NetworkStateHandlerUI(
        "report/{userID}/{report}/{dynamicId}",
        content = { a, b, c -> ReportScreenContent(
            onReport = failCallback,
            changedFlags = 0,
            scrollState = scrollState,
            context = context,
            gridState = gridState,
            textState = textState,
            contentText = tipText,
            uiState = state,
            viewModel = viewModel,
            imageCount = maxLength,
            targetId = reason,
            reportType = desc,
            reportReason = uri
        )(a, b, c) }
    )
}

/**
 * Rotation runs linearly from 0 to 360 over 2000 ms and restarts. Because 360 and 0 are the same
 * angle, the restart does not show, giving one full turn every 2 s (180 degrees per second).
 */
@Composable
fun RotatingImage(modifier: Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "rotate")
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation"
    )

    // rotate is chained after the caller's modifier, so a size such as 48 dp is applied first and
    // the image spins about its centre.
    Image(
        painter = painterResource(id = R.drawable.loadingview),
        contentDescription = "Loading",
        modifier = modifier.rotate(rotation),
        contentScale = ContentScale.Fit
    )
}

/**
 * The outer Box fills the whole area with a zero-alpha background, so whatever lies beneath stays
 * visible around the centred panel.
 */
@Composable
fun UploadProgressUI(progress: Int) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color(0x00000000))
            .clickable(enabled = false) {},
        contentAlignment = Alignment.Center
    ) {
        // Clipping comes before background, so the 0xCC-alpha fill gets the rounded corners;
        // padding comes last, so the content sits 24 dp in horizontally and 20 dp vertically.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xCC333333))
                .padding(horizontal = 24.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            RotatingImage(
                modifier = Modifier.size(48.dp)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The progress value is shown as given, with no clamping: 42 ends the line with "42%",
            // and 150 would show "150%".
            Text(
                text = "\u4e3e\u62a5\u8d44\u6599\u63d0\u4ea4\u4e2d......$progress%",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
