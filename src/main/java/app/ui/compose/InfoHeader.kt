/*
 * Lays out one rounded grey chip as a Row: an optional leading image, the receiver string in 12 sp
 * text, then an optional trailing image. Each image is kept 2 dp from the text by a spacer that
 * appears only with it.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One chip of a profile's "about" block: this text, with an optional icon before it ([iconRes],
 * 0 for none) and after it ([endIconRes]). A non-null [onClick] makes the chip tappable.
 */
@Composable
fun String.header(
    iconRes: Int = 0,
    iconSize: DpSize = DpSize.Zero,
    endIconRes: Int = 0,
    endIconSize: DpSize = DpSize.Zero,
    onClick: (() -> Unit)? = null,
) {
    // Only a non-null onClick adds clickable, so a chip without one gets no click handling or
    // ripple.
    val clickModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    // Modifier order matters here. The background is drawn first, and clickable comes before
    // padding, so the tappable area covers the whole grey shape including its padding.
    Row(
        modifier = Modifier
            .background(Color(0xFFF4F4F7), RoundedCornerShape(4.dp))
            .then(clickModifier)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A resource id of 0 means no icon. iconSize defaults to DpSize.Zero, so a caller that
        // sets iconRes without a size gets an image of zero size.
        if (iconRes != 0) {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(iconSize))
            Spacer(modifier = Modifier.width(2.dp))
        }
        // this@header is the string the extension was called on.
        Text(text = this@header, color = Color(0xFF333333), style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp))
        // The trailing side mirrors the leading one, with the spacer placed before the image
        // instead of after it. endIconSize needs a size for the same reason as iconSize.
        if (endIconRes != 0) {
            Spacer(modifier = Modifier.width(2.dp))
            Image(painter = painterResource(endIconRes), contentDescription = null, modifier = Modifier.size(endIconSize))
        }
    }
}
