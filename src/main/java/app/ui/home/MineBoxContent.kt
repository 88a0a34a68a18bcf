/*
 * Draws a centred, full-size white text label in 13sp semi-bold type that works as a button: a tap
 * anywhere in its box calls onClick.
 */
package app.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.zennovo.velnolix.R

@Composable
/**
 * 纯文本按钮。
 */
fun MineBoxContent(onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize().clickable(
            interactionSource = remember { MutableInteractionSource() }, indication = null
        ) { onClick() }, contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.str_211611),
            color = Color(0xFFFFFFFF),
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight(600),
                lineHeight = 19.sp,
            )
        )
    }
}
