/*
 * Draws one tappable cell: a 30 dp icon box above a small title, centered in a column. The
 * column's width comes from iconSize and its height is fixed at 52 dp. The cell reads its item by
 * index from the list given at construction, so index must lie within that list.
 */
package app.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.me.EditInfoItemClickAction
import com.zennovo.velnolix.data.ChatTextIconItem
import kotlin.jvm.internal.Lambda

class TextIconItemContent(
    private val items: List<ChatTextIconItem>,
    private val iconSize: Float,
) : Lambda<Unit>(4) {
    @Composable
    operator fun invoke(stateScope: LazyItemScope, index: Int) {
        val item = items[index]
        // The clickable has a remembered interaction source and a null indication, so taps show no
        // ripple. Each tap builds an EditInfoItemClickAction for this item with 19 and invokes it
        // at once.
        Column(
            modifier = Modifier
                .width(iconSize.dp)
                .height(52.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { EditInfoItemClickAction(item, 19)() }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.size(30.dp),
                contentAlignment = Alignment.Center
            ) {
                // The icon is force-unwrapped, so an item with a null icon throws when the cell is
                // drawn.
                Image(
                    painter = painterResource(item.icon!!),
                    contentDescription = null
                )
            }
            // With one 15 sp text line at default font scale, the content takes about 30 + 4 + 15
            // = 49 dp of the 52 dp height.
            Spacer(modifier = Modifier.height(4.dp))
            // The title color is one of two fixed ARGB values, picked by item.isUsed.
            val textColor =
                if (item.isUsed) Color(4280494130) else Color(
                    3012069512
                )
            Text(
                text = item.title,
                color = textColor,
                style = TextStyle(
                    fontSize = 11.sp,
                    lineHeight = 15.sp
                )
            )
        }
    }
}
