package ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Draws a full-width white card holding a title and subtitle only, with no divider or click
 * handling.
 */
class TextLineSuccessItem(
    val title: String,
    val subtitle: String
) {
    @Composable
    operator fun invoke() {
        // padding is shared by the card inset and the column's horizontal padding. The
        // column's vertical padding is fixed at 8 dp.
        val padding = 12f

        // Outer box with a white background
        Box(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(padding.dp)).background(Color(0xFFFFFFFF)),
            contentAlignment = Alignment.TopStart
        ) {
            // Column holding title and subtitle
            Column(
                modifier = Modifier.padding(Dp(padding), Dp(8f)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    title,
                    color = Color(0xFF333333),
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 17.sp
                    )
                )
                Spacer(Modifier.height(2f.dp))
                Text(
                    subtitle,
                    color = Color(0xFF888888),
                    style = TextStyle(
                        fontSize = 11.sp,
                        lineHeight = 15.sp
                    )
                )
            }
        }
    }
}
