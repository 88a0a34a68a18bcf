/*
 * Draws a single text field with a hint, submit handling and a clear control. The caller owns the
 * text: each edit goes through a length filter and out via onCodeChanged, and only a new
 * textFieldValue passed back changes what is shown. On the first composition with requestFocus
 * set, a launched effect uses the shared focus requester and keyboard controller. The search key
 * action reaches onSubmit with the current value. The hint and clear control switch on whether the
 * text is empty.
 */
package ui.basic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import app.callbacks.DispatchLambda
import app.ui.me.MenuItemAction
import app.ui.me.TextLengthFilter

@Composable
fun SearchEditInput(
    modifier: Modifier,
    textFieldValue: TextFieldValue,
    hintText: String,
    singleLine: Boolean = true,
    requestFocus: Boolean = true,
    textStyle: TextStyle,
    hintStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    clearUI: @Composable ((() -> Unit) -> Unit),
    onSubmit: (TextFieldValue) -> Unit,
    maxLength: Int = 500,
    onCodeChanged: (TextFieldValue) -> Unit,
) {
    // Can be null when no software keyboard is available, so it is passed on as it is.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Kept across recompositions so the effect below and the field modifier share the same
    // requester instance.
    val focusRequester = remember {
        FocusRequester()
    }

    if (requestFocus) { // 有个开关记录状态是否需要弹出软键盘
        // Keyed on Unit, so it runs once when this branch enters composition, not on each
        // recomposition.
        LaunchedEffect(key1 = Unit, block = KeyboardFocusCoroutine(focusRequester, keyboardController))
    }

    // Rebuilt only when the callback or the limit changes.
    val codeChanged = remember(onCodeChanged, maxLength) {
        TextLengthFilter(maxLength, 1) { onCodeChanged(it as TextFieldValue) }
    }
    // Because textFieldValue is a key, this is rebuilt on every edit, so submit always sees the
    // latest value.
    val onSearch = remember(onSubmit, textFieldValue, keyboardController) {
        DispatchLambda(onSubmit, textFieldValue, keyboardController, 25)
    }

    // The field never stores text itself; without the caller feeding back the new value, typing
    // shows no change.
    BasicTextField(
        value = textFieldValue,
        onValueChange = { codeChanged(it) },
        modifier = modifier.focusRequester(focusRequester),
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onSearch = { onSearch(this) }),
        singleLine = singleLine, // 单行还是多行控制字段输入框的高度
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Takes the remaining width, so the clear control keeps its natural size at the
                // end of the row.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The hint is drawn under the inner field in the same box, so the two overlap
                    // instead of stacking.
                    if (textFieldValue.text.isEmpty()) {
                        Text(text = hintText, style = hintStyle)
                    }
                    innerTextField()
                }
                // The clear control is left out for empty text, so there is nothing to clear.
                if (textFieldValue.text.isNotEmpty()) {
                    clearUI(remember(onCodeChanged) {
                        MenuItemAction({ onCodeChanged(it as TextFieldValue) }, 20)
                    })
                }
            }
        }
    )
}
