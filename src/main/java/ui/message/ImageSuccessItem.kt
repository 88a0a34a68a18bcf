/*
 * Draws a message card: a bold title and a grey subtitle on a white rounded box, above a tinted
 * inner panel that holds an optional footnote and an optional horizontally scrolling row of
 * images. When both footnote and images are null, the inner panel still shows as an empty padded
 * strip.
 */
package ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height

@Composable
internal fun ImageSuccessItem(
    title: String,
    subtitle: String,
    footnote: String?,
    images: List<Any?>?,
) {
    // Clip comes before background so the white fill follows the 12 dp rounded corners; in the
    // other order the fill would paint square corners.
    Box(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12f.dp)).background(Color(0xFFFFFFFF)),
    ) {
        Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
            Text(text = title, color = Color(0xFF333333), style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.W600, lineHeight = 17.sp))
            Spacer(Modifier.height(2f.dp))
            Text(text = subtitle, color = Color(0xFF888888), style = TextStyle(fontSize = 11.sp, lineHeight = 17.sp))
            Spacer(Modifier.height(4f.dp))
            // The 0x1A alpha makes this panel a faint tint of its colour over the white card.
            Box(Modifier.fillMaxWidth().clip(RoundedCornerShape(4f.dp)).background(Color(0x1A727FFE))) {
                Column(Modifier.padding(horizontal = 8.dp, vertical = 8.dp)) {
                    if (footnote != null) {
                        Text(text = footnote, color = Color(0xFF888888), style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp))
                        Spacer(Modifier.height(4f.dp))
                    }
                    // A null list hides the row, while an empty list still composes a LazyRow with
                    // no items; each entry, even a null one, is passed to NotificationImage.
                    if (images != null) {
                        LazyRow(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            items(images) { image ->
                                NotificationImage(contentDescription = "message image", image = image, borderRadius = 2f)
                            }
                        }
                    }
                }
            }
        }
    }
}
