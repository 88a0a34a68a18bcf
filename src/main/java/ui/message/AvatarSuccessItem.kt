/*
 * Renders one official message as a white rounded card, with a title and a grey subtitle stacked
 * on the left and a square thumbnail of the message's first photo on the right. The title text
 * comes from titleOf, the subtitle comes straight from msgSubtitle, and the image URL is built
 * inline from msgPhoto.
 */
package ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.OfficialMessageData
import ui.basic.AsyncImage

/**
 * The card itself, without the time header that AvatarSuccessItem in NotificationItems adds.
 */
@Composable
fun AvatarSuccessItemContent(data: OfficialMessageData) {
    // Clip comes before background so the white fill takes the 12dp rounded corners; with the
    // order reversed the fill would paint square corners.
    Box(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color(0xFFffffff)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets this column take only the width left after the 5dp gap and the 32dp
            // thumbnail, so long text wraps inside the card instead of pushing the thumbnail past
            // the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = titleOf(data),
                    color = Color(0xFF333333),
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 17.sp
                    )
                )
                Spacer(modifier = Modifier.height(2.dp))
                // A null subtitle is shown as empty text, and the 2dp spacer above it is still
                // kept.
                Text(
                    text = data.msgSubtitle ?: "",
                    color = Color(0xFF888888),
                    style = TextStyle(
                        fontSize = 11.sp,
                        lineHeight = 17.sp
                    )
                )
            }
            Spacer(modifier = Modifier.width(5.dp))
            AsyncImage(
                // A null or empty photo list yields no image URL
                url = if (data.msgPhoto.isNullOrEmpty()) {
                    ""
                } else {
                    // Only the first photo is used, with a fixed quality query suffix appended;
                    // for example, a list of "a.jpg" and "b.jpg" yields
                    // "a.jpg?imageMogr2/quality/50".
                    data.msgPhoto?.get(0) + "?imageMogr2/quality/50"
                },
                modifier = Modifier.width(32.dp).aspectRatio(1f).clip(RoundedCornerShape(6.dp)),
                placeholder = R.drawable.common_bg_empty_view_ic
            )
        }
    }
}
