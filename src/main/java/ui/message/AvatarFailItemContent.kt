/*
 * Draws a white, rounded card for an official message. The top row shows a title, an optional
 * subtitle and a 32 dp thumbnail of the first photo. Below a divider sits a full-width row that
 * calls onRetryClick when tapped. The only state the composable keeps is the remembered
 * interaction source. All content comes from message, and the caller decides what retry does.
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.basic.AsyncImage
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.OfficialMessageData

/**
 * The bottom row calls onRetryClick on every tap, with no debounce or disabled state. Repeated
 * taps therefore produce repeated calls.
 */
@Composable
fun AvatarFailItemContent(onRetryClick: () -> Unit, message: OfficialMessageData) {
    // Clip comes before background so the white fill follows the 12 dp rounded corners. In the
    // reverse order the fill would be drawn with square corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // With weight(1f), the text column gets whatever width is left after the 5 dp
                // spacer and the 32 dp thumbnail. A long title then wraps rather than pushing the
                // thumbnail off the card.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        titleOf(message),
                        color = Color(0xFF333333),
                        style = TextStyle(
                            fontSize = 13.sp,
                            fontWeight = FontWeight(600),
                            lineHeight = 17.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // A null msgSubtitle is shown as empty text rather than failing. The header
                    // row keeps the same structure in either case.
                    Text(
                        message.msgSubtitle ?: "",
                        color = Color(0xFF888888),
                        style = TextStyle(
                            fontSize = 11.sp,
                            lineHeight = 17.sp
                        )
                    )
                }
                Spacer(modifier = Modifier.width(5.dp))
                // A missing or empty photo list gives an empty model rather than reaching get(0), which
                // would throw on an empty list.
                AsyncImage(
                    modifier = Modifier
                        .width(32.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(6.dp)),
                    // First photo as a reduced-quality thumbnail
                    url = if (message.msgPhoto.isNullOrEmpty()) "" else "${message.msgPhoto?.get(0)}?imageMogr2/quality/50",
                    placeholder = R.drawable.ic_placeholder_7cb0d5
                )
            }
            // The two 8 dp spacers around the divider keep the gap above and below it equal.
            Spacer(modifier = Modifier.height(8.dp))
            Divider(
                color = Color(0xFFE5E5E5),
                thickness = 1.dp,
                modifier = Modifier
                    .fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The whole full-width row is the tap target, including the empty space between the
            // label and the arrow. Setting indication to null turns off the press ripple. The
            // interaction source is remembered so the same instance is reused across
            // recompositions.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onRetryClick() }
                    )
            ) {
                // The label text is fixed here rather than read from message, so it does not
                // change with message content.
                Text(
                    "重新上传",
                    color = Color(0xFF727FFE),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight(600),
                        lineHeight = 17.sp
                    )
                )
                // The weighted spacer takes all the leftover width and pushes the 6 by 12 dp arrow
                // to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // Because contentDescription is null, accessibility services skip the arrow and
                // only the label is announced.
                Image(
                    painter = painterResource(id = R.drawable.ic_image_b0e769),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 6.dp, height = 12.dp)
                )
            }
        }
    }
}
