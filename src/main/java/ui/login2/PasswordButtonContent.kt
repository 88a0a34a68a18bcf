/*
 * Draws a full-width tappable row with a centered label that passes the current password field
 * value to onPasswordClick once the text reaches eight characters.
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
fun PasswordButtonContent(
    passwordState: MutableState<TextFieldValue>,
    onPasswordClick: (TextFieldValue) -> Unit
) {
    // The length test is read during composition, so seven characters keep the row disabled and
    // the eighth enables it. The click lambda reads passwordState.value when tapped, so it passes
    // the latest value, selection included.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(passwordState.value.text.length >= 8) { onPasswordClick(passwordState.value) }
            .padding(top = 12.dp, bottom = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.empty_password),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 23.sp
            ),
            color = Color(0xFFFFFFFF)
        )
    }
}
