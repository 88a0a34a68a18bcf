/*
 * Builds a form screen with an app bar, two bordered text fields backed by caller-owned
 * MutableState objects, a hint text and a submit button drawn over the bottom of the form. The
 * field states are read during composition, so typing recomposes the screen and re-evaluates the
 * button's opacity. Text edits go through MaxLengthFilter instances. The submit tap goes through a
 * MemberActionLambda, which is given the context, the view model, both states, the back action and
 * the coroutine scope. The screen itself never calls the view model.
 */
package app.ui.me

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import kotlinx.coroutines.CoroutineScope
import app.navigation.PopAction
import ui.basic.TopCenterAppBar

/**
 * The context, view model and coroutine scope are only handed on to the submit action, and this
 * class never calls them itself.
 */
public class RealNameAuthContent(
    private val onBack: PopAction,
    // Not read by this content
    mode: Int,
    private val phoneState: MutableState<TextFieldValue>,
    private val idCardState: MutableState<TextFieldValue>,
    private val hintText: AnnotatedString,
    private val context: Context,
    private val viewModel: RealAuthViewModel,
    private val navigator: CoroutineScope
) {
    @Composable
    public operator fun invoke(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean) {
        // Lays the screen out from top to bottom: first the app bar, then the weighted box.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The wrapper is remembered with onBack as the key, so recompositions reuse one
            // wrapper until a different back action is passed in.
            val arg = remember(onBack) { SwitchedActionWrapper(13, onBack) }
            TopCenterAppBar(
                stringResource(2131755845),
                onBack = arg
            )
            // weight(1f) gives this box all the column height left below the app bar, and the form
            // and the button share it as overlapping layers.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(Color(4294967295L)),
                contentAlignment = Alignment.TopStart
            ) {
                // The form scrolls when the fields, hint and spacer are taller than the box, and
                // rememberScrollState keeps the position across recompositions.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each label and field pair follows the same pattern: a 14sp medium label,
                    // then a field whose onValueChange is remembered with a constant second key,
                    // so only a new state object rebuilds the filter.
                    Text(
                        text = stringResource(2131755843),
                        modifier = Modifier.padding(start = 15.dp, top = 15.dp),
                        color = Color(4280494130L),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 17.sp
                    )
                    // Modifier order matters here. The 15dp padding and the 38dp height come
                    // before the rounded border, so they lie outside it. The 12dp padding comes
                    // after, so it sits inside around the text.
                    BasicTextField(
                        value = phoneState.value,
                        onValueChange = remember(phoneState, 10) { MaxLengthFilter(phoneState, 0) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, top = 12.dp, end = 15.dp)
                            .height(38.dp)
                            .border(0.5.dp, Color(4291940822L), RoundedCornerShape(12.dp))
                            .padding(12.dp),
                        textStyle = TextStyle(
                            color = Color(4278584838L),
                            fontSize = 11.sp,
                            lineHeight = 15.sp
                        ),
                        decorationBox = { innerTextField -> InputFieldPlaceholder(phoneState)(innerTextField) }
                    )
                    Text(
                        text = stringResource(2131755841),
                        modifier = Modifier.padding(start = 15.dp, top = 15.dp),
                        color = Color(4280494130L),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 17.sp
                    )
                    // This field has the same layout as the first, but its filter is created with
                    // case 1 and its decoration with SecondaryPlaceholderField. The decorationBox
                    // must place innerTextField, because BasicTextField draws the editable text
                    // only where the decoration puts it.
                    BasicTextField(
                        value = idCardState.value,
                        onValueChange = remember(idCardState, 18) { MaxLengthFilter(idCardState, 1) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, top = 12.dp, end = 15.dp)
                            .height(38.dp)
                            .border(0.5.dp, Color(4291940822L), RoundedCornerShape(12.dp))
                            .padding(12.dp),
                        textStyle = TextStyle(
                            color = Color(4278584838L),
                            fontSize = 11.sp,
                            lineHeight = 15.sp
                        ),
                        decorationBox = { innerTextField -> SecondaryPlaceholderField(idCardState)(innerTextField) }
                    )
                    // hintText is an AnnotatedString from the caller, so any styled spans in it
                    // keep their own styling over the colour and size set here.
                    Text(
                        text = hintText,
                        modifier = Modifier.padding(15.dp),
                        color = Color(4281545523L),
                        fontSize = 12.sp,
                        lineHeight = 20.sp
                    )
                    // The 120dp tail lets the end of the form scroll up from under the button,
                    // which overlays the bottom of the box with 46dp below it.
                    Spacer(modifier = Modifier.height(120.dp))
                }
                // Full opacity once the first field is filled and the second holds 18 characters
                Box(
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp, bottom = 46.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .alpha(
                            if (phoneState.value.text.length > 0 && idCardState.value.text.length == 18) 1f else 0.7f
                        )
                        .background(Color(4285693950L), RoundedCornerShape(25.dp))
                        .padding(vertical = 12.dp)
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            onClick = MemberActionLambda(
                                context,
                                viewModel,
                                phoneState,
                                idCardState,
                                onBack,
                                navigator
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // For example, a filled first field and a 17-character second field leave the
                    // whole button, label included, at 0.7 alpha, because alpha comes before
                    // background in the chain. Taps reach the MemberActionLambda at either
                    // opacity. With interactionSource and indication null, no ripple is shown.
                    // Because clickable follows the 12dp vertical padding, the tap area is the
                    // inset region.
                    Text(
                        text = stringResource(2131755852),
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight(500)
                    )
                }
            }
        }
    }
}
