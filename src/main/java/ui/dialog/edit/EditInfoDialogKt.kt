/*
 * Shows a single-line text entry dialog with a Cancel action, a Confirm action and a bordered
 * input field, all drawn in one column. The typed value lives in a remembered TextFieldValue state
 * that the field, the hint and the Confirm button all read. Edits that would exceed maxLength are
 * rejected, the field takes focus on first composition, and Confirm is enabled only while the
 * trimmed text is non-empty. A spacer at the bottom grows with the keyboard inset so the content
 * stays above the on-screen keyboard.
 */
package ui.dialog.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import com.zennovo.velnolix.R

@Composable
fun EditInfoDialog(
    hintText: String,
    maxLength: Int,
    onConfirmClick: (String) -> Unit,
    onCancelClick: () -> Unit,
) {
    // Held in remember so the typed text survives recomposition; it starts empty, so Confirm
    // starts disabled and the hint is visible.
    val title = remember {
        mutableStateOf(TextFieldValue(""))
    }
    // The same remembered instance is attached to the field through the focusRequester modifier
    // and asked for focus in the LaunchedEffect; a new instance on each recomposition would not be
    // attached when requested.
    val focusRequester = remember { FocusRequester() }
// 输入框变化回调
    val onCodeValueChange: (TextFieldValue) -> Unit = { value ->
        if (value.text.length <= maxLength) {
            // An over-long edit is dropped whole rather than truncated: with maxLength 10 and 10
            // characters already typed, pasting 3 more leaves the previous value, cursor included,
            // unchanged.
            title.value = value
        }
    }
    // Keyed on Unit, so it runs once when the dialog enters composition and not on every
    // keystroke. Effects run after composition, so the modifier has already attached the requester
    // by then.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Fixed ARGB colours, so this dialog does not follow a theme.
    val textColor = Color(0xFF060606)
    val borderColor = Color(0xFFCCCCCC)
    val disabledTextColor = Color(0xFF969696)

    // navigationBarsPadding keeps the column above the navigation bar, and clip rounds its corners
    // to 13dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding()
            .clickable(enabled = false, onClick = {})
            .clip(RoundedCornerShape(13.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The weighted Spacer takes all free width, which pushes Cancel to the start edge and
            // Confirm to the end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Passing null for both interactionSource and indication makes the tap area
                // respond without a ripple or press highlight.
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            onClick = { onCancelClick() }),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier.padding(12.dp),
                        text = stringResource(id = R.string.cancel),
                        style = TextStyle(
                            fontSize = 15.sp,
                            lineHeight = 21.sp,
                            color = textColor,
                        ),
                    )
                }
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )
                // Whitespace-only input such as "   " keeps Confirm disabled. Input " a " enables
                // it, and onConfirmClick receives " a " untrimmed.
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            enabled = title.value.text.trim().length > 0,
                            onClick = { onConfirmClick(title.value.text) }),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Uses the same trimmed-length test as the clickable, so the grey colour
                    // matches the disabled state exactly.
                    Text(
                        modifier = Modifier.padding(12.dp),
                        text = stringResource(id = R.string.confirm),
                        style = TextStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            color = if (title.value.text.trim().length > 0) textColor else disabledTextColor,
                        ),
                    )
                }
            }

            // Modifier order matters here: height 63dp is applied first, then padding, so the
            // border surrounds only the inner area of 63 − 8 = 55dp in height, inset 12dp on each
            // side.
            BasicTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(63.dp)
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 8.dp)
                    .border(0.5.dp, borderColor, RoundedCornerShape(12.dp))
                    .focusRequester(focusRequester),
                value = title.value,
                onValueChange = onCodeValueChange,
                textStyle = TextStyle(
                    fontSize = 12.sp,
                    lineHeight = 20.sp,
                    color = textColor,
                ),
                decorationBox = @Composable { innerTextField ->
                        val hintText = hintText
                        val textState = title
                        // Inner padding plus the fixed-width spacer offsets both the hint and the
                        // typed text from the border.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 5.dp,
                                    top = 9.6.dp,
                                    end = 5.dp,
                                    bottom = 9.6.dp
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(modifier = Modifier.width(10.88.dp).height(1.dp))
                            Box(
                                modifier = Modifier
                                    .weight(1f, true),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                // The hint is composed only while the text is empty and shares the
                                // Box with the field. It disappears on the first character typed
                                // and returns when the field is cleared.
                                if (textState.value.text.isEmpty()) {
                                    Text(
                                        text = hintText,
                                        fontSize = 11.sp,
                                        lineHeight = 20.sp,
                                        fontWeight = FontWeight(500),
                                        color = disabledTextColor,
                                    )
                                }
                                // The field's own editable text is drawn only where this lambda is
                                // invoked. Because it comes after the hint in the Box, it draws on
                                // top of the hint.
                                innerTextField.invoke()
                            }
                        }
                    },
                )

        }
        // Height equals the keyboard's bottom inset, which is 0dp when the keyboard is hidden.
        // While the keyboard is open, the column grows by that amount so the field stays visible
        // above it.
        Spacer(
            modifier = Modifier
                .height(
                    WindowInsets.Companion.ime.only(WindowInsetsSides.Bottom)
                        .asPaddingValues().calculateBottomPadding()
                )
        )
    }
}
