/*
 * Renders a failure notice as a white card with rounded corners: a bold title, a gray message, the
 * detail text in a tinted inner box, and a row that calls the reset callback when tapped. The
 * class only keeps its constructor values, and invoking the instance as a function emits the card,
 * so it must be called from within composition. The only state it holds is the remembered
 * interaction source of the tappable row.
 */
package ui.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape

class FailItemContent(
    val title: String,
    val message: String,
    val onReset: () -> Unit,
    val detail: String,
) {
    /**
     * Each call reads the stored properties, so different text needs a new instance. The card
     * fills the parent's width and grows in height with its text.
     */
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12f.dp)).background(Color(0xFFFFFFFF)),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier,
                    text = title,
                    color = Color(0xFF333333),
                    style = TextStyle(
                        lineHeight = 17.sp,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W600,
                    ),
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = message,
                    color = Color(0xFF888888),
                    style = TextStyle(
                        lineHeight = 17.sp,
                        fontSize = 11.sp,
                    ),
                )
                Spacer(Modifier.height(4.dp))
                // The fill is the reset label's accent color with alpha 0x1A, which is 26 of 255
                // or about 10% opacity, so the detail sits on a faint tint of that color.
                Box(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(4f.dp)).background(Color(0x1A727FFE)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 7.dp),
                        text = detail,
                        color = Color(0xFF888888),
                        style = TextStyle(
                            lineHeight = 17.sp,
                            fontSize = 12.sp,
                        ),
                    )
                }
                Spacer(Modifier.height(8.dp))
                // The whole full-width row is the tap target, not only the label. Setting
                // indication to null turns off press feedback, and remember keeps one interaction
                // source across recompositions.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onReset() },
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The label is a fixed string rather than a constructor value, so every card
                    // shows the same action text.
                    Text(
                        text = "重新设置",
                        color = Color(0xFF727FFE),
                        style = TextStyle(
                            lineHeight = 17.sp,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W600,
                        ),
                    )
                    // Taking all the space left in the row pushes the arrow to the right edge,
                    // whatever the label's width.
                    Spacer(Modifier.weight(1f))
                    // A null content description marks the arrow as decorative, and the label
                    // carries the meaning.
                    Image(
                        modifier = Modifier.size(width = 6.dp, height = 12.dp),
                        painter = painterResource(R.drawable.ic_small_arrow),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
