/*
 * Builds the decoration box for a search text field. It pads the editable text and draws a grey
 * hint behind it while the query is empty.
 */
package app.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R

fun SearchFieldDecorator(
    queryState: MutableState<TextFieldValue>
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 11.dp, end = 15.dp, bottom = 9.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Reading the shared query state makes the hint disappear on the first typed character and
        // return once the text is cleared.
        if (queryState.value.text.isEmpty()) {
            Text(
                stringResource(R.string.str_丰富多彩的游戏生活),
                style = TextStyle(color = Color(0xFF888888), lineHeight = 20.sp, fontSize = 13.sp)
            )
        }
        // The field is drawn after the hint, so both start at the top-start corner inside the
        // padding and the typed text sits over it.
        innerTextField()
    }
}
