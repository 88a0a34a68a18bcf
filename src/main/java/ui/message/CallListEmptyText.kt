/*
 * Draws a single string resource as white 12sp semibold text, centred within whatever bounds its
 * caller gives it.
 */
package ui.message

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R

// 居中显示的白色文字标签。
@Composable
fun CallListEmptyText() {
    // fillMaxSize makes the Box fill its parent, so inside the 67×27dp Surface the centre
    // alignment places the text in the middle of the button. The 16sp line height exceeds the 12sp
    // font size.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = {
            Text(
                text = stringResource(
                    id = R.string.label_no_call_history,
                ),
                color = Color(0xFFFFFFFF),
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 16.sp,
                ),
            )
        },
    )
}
