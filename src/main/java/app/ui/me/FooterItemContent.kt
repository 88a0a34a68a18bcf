/*
 * Draws a full-width tappable footer with one centred string-resource label. Its click handler
 * fires only when the phone text is non-empty and isPhoneValid is true.
 */
package app.ui.me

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

/**
 * 底部按钮，点击后触发回调事件
 */
@Composable
fun FooterItemContent(
    phoneInputValue: MutableState<TextFieldValue>,
    isPhoneValid: MutableState<Boolean>,
    onClick: () -> Unit
) {

    // Padding comes after clickable in the chain, so the 12 dp top and bottom padding counts as
    // part of the tappable area.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = if (phoneInputValue.value.text.length > 0) {
                    // Both MutableState values are read during composition, so a change to either
                    // one recomposes and updates whether the button is enabled.
                    isPhoneValid.value
                } else {
                    // Empty input keeps the click disabled even if isPhoneValid still holds true
                    // from an earlier value.
                    false
                },
                onClick = onClick
            )
            .padding(top = 12.dp, bottom = 12.dp)
    ) {
        // The label comes from a compiled resource id; FontWeight(600) is the semibold weight.
        Text(
            text = stringResource(2131755475),
            color = Color(4294967295),
            style = TextStyle(fontWeight = FontWeight(600), fontSize = 16.sp, lineHeight = 23.sp)
        )
    }
}
