/*
 * Draws a full-width tappable row with a centered label that calls onLoginClick only when the
 * phone text is non-empty and the agreement flag is true. Both values come from MutableState
 * objects owned by the caller, and this composable only reads them.
 */
package ui.login2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.zennovo.velnolix.R

@Composable
fun LoginButtonContent(
    phoneInput: MutableState<TextFieldValue>,
    agreedState: MutableState<Boolean>,
    onLoginClick: () -> Unit
) {
    // Both states are read during composition, so the row recomposes when either changes; for
    // example, text "138" with agreement false leaves it disabled. Clickable comes before padding,
    // so the 12dp vertical padding is inside the touch area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(phoneInput.value.text.isNotEmpty() && agreedState.value) { onLoginClick() }
            .padding(top = 12.dp, bottom = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.type_pro_id),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 23.sp
            ),
            color = Color(0xFFFFFFFF)
        )
    }
}
