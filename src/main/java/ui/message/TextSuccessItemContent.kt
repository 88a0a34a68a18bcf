/*
 * Renders one message card for a successful text item: a white rounded box holding a column with
 * the title, the body text and a tinted strip showing the time. The three strings are shown
 * exactly as passed, with no formatting or checks, so an empty string just leaves an empty line.
 */
package ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TextSuccessItemContent(title: String, content: String, time: String) {
    // Compose reads this Long as ARGB, so the leading 1A alpha byte makes the tint mostly
    // transparent.
    val textSuccessBackGround = Color(0x1A727FFE)
    // Clip comes before background so the white fill follows the 12 dp rounded corners instead of
    // a square rectangle.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFFFFFFF)),
        contentAlignment = Alignment.TopStart
    ) {
        // This padding sits inside the clipped card, so text stays 12 dp from the sides and 8 dp
        // from the top and bottom.
        Column(
            modifier = Modifier.padding(
                vertical = 8.dp,
                horizontal = 12.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = Color(0xFF333333),
                style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 17.sp
                )
            )

            Spacer(
                modifier = Modifier.height(2.dp)
            )
            Text(
                text = content,
                color = Color(0xFF888888),
                style = TextStyle(
                    fontSize = 11.sp,
                    lineHeight = 17.sp
                )
            )
            Spacer(
                modifier = Modifier.height(4.dp)
            )
            // fillMaxWidth stretches the tinted strip across the padded width even when the time
            // text is short.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .background(textSuccessBackGround),
                contentAlignment = Alignment.TopStart
            ) {
                // Padding on the Text enlarges the Box, so the tint extends 8 dp and 7 dp around
                // the time.
                Text(
                    text = time,
                    color = Color(0xFF888888),
                    modifier = Modifier.padding(
                        vertical = 7.dp,
                        horizontal = 8.dp
                    ),
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 17.sp
                    )
                )
            }
        }
    }
}
