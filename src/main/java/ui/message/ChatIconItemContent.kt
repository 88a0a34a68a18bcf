/*
 * Draws one entry of a mixed list and picks its look by type. Types 0 and 1 treat the entry as an
 * image URL and show a 38dp rounded thumbnail. Type 2 treats it as a ChatTextIconItem and shows a
 * bordered pill with an optional icon and a title. Any other type shows a 40dp image. The caller
 * passes the whole list and an index rather than the item itself.
 */
package ui.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.data.ChatTextIconItem
import ui.basic.AsyncImage

@Composable
fun ChatIconItemContent(items: List<Any?>, type: Int, index: Int) {
    // The entry at index must match the type: a String for the image types and a ChatTextIconItem
    // for type 2, otherwise the cast throws ClassCastException.
    when (type) {
        0, 1 ->
            AsyncImage(
                url = (items[index] as String) + "?imageMogr2/quality/50",
                modifier = Modifier.size(38.dp).clip(RoundedCornerShape(4.dp))
            )

        2 -> {
            val data = items[index] as ChatTextIconItem
            // No width is set, so the pill sizes itself to its margins, icon and title. Clip comes
            // before background so the white fill is rounded, and the border uses the same 14dp
            // shape.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(14.dp)).background(Color(0xffffffff))
                    .height(24.dp).border(1.dp, Color(0xFFCCCCCC), RoundedCornerShape(14.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                // Without an icon, both the image and its 1dp gap are skipped, which leaves the
                // title 8dp from the left edge.
                data.icon?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier.size(15.dp, 15.dp)
                    )
                    Spacer(modifier = Modifier.width(1.dp))
                }
                Text(
                    text = data.title,
                    modifier = Modifier,
                    color = Color(0xFF333333),
                    style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
        }

        else ->
            AsyncImage(
                url = (items[index] as String) + "?imageMogr2/quality/50",
                modifier = Modifier.width(40.dp).height(40.dp).clip(RoundedCornerShape(4.dp)),
            )
    }
}
