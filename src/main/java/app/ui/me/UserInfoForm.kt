/*
 * Fills the space it is given and centres one string-resource label at 12 sp semibold with a fixed
 * colour; it takes no parameters or state.
 */
package app.ui.me

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

@Composable
fun UserInfoForm() {
    // Centring is relative to the caller's bounds, because fillMaxSize takes all the space the
    // parent allows.
    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(2131755994),
            color = Color(4294967295),
            style = TextStyle(fontWeight = FontWeight(600), fontSize = 12.sp, lineHeight = 16.sp)
        )
    }
}
