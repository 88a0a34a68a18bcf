/*
 * Draws one square, rounded image tile of a lazy list from a string list and a width in dp. The
 * tile at position 4 gets a dimmed overlay with a label, while every other tile passes its tap,
 * through OptionSelectAction kind 0, to action with its own index and the unit list.
 */
package app.chat.ui

import androidx.compose.material3.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import ui.basic.AsyncImage
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

class LocationSelectAction(
    val items: List<String>,
    val width: Float,
    index: Int,
    val action: (Int, List<String>) -> Unit,
    val unit: List<String>,
) {
    /**
     * This is the key for remember below. It is a constant, so each item keeps one click action
     * for its whole composition; the overlay's tap does nothing.
     */
    val clickAction: () -> Unit = {}

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Indexing throws if index is outside items; when ComposeTransitionLambda builds the list,
        // its count keeps index in range.
        val item = items[index]
        val width = this.width
        // Only the fifth position is special, so lists with four or fewer items never show the
        // overlay.
        if (index == 4) {
            // The fifth item is covered by a dimmed, clickable overlay with a label.
            Box(
                modifier = Modifier.width(Dp(width)).aspectRatio(1f).clip(RoundedCornerShape(8.dp))
            ) {
                AsyncImage(Modifier.fillMaxSize(), item)
                // remember keeps the same interaction source across recompositions of this tile,
                // and with indication null no ripple is drawn.
                val source = remember { MutableInteractionSource() }
                val onClick = remember(clickAction) { clickAction }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0x66000000))
                        .clickable(interactionSource = source, indication = null, onClick = onClick)
                ) {
                    Text(
                        stringResource(R.string.http_all),
                        Modifier.align(Alignment.Center),
                        Color(0xFFFFFFFF),
                        style = TextStyle(fontSize = 10.sp, lineHeight = 13.sp),
                    )
                }
            }
        } else {
            // Width is applied in dp and aspectRatio 1 makes the height equal to it, so width 80
            // gives an 80 by 80 tile with 8 dp corners.
            val modifier = Modifier.width(Dp(width)).aspectRatio(1f).clip(RoundedCornerShape(8.dp))
            val source = remember { MutableInteractionSource() }
            // A new OptionSelectAction is built on each recomposition, and tapping the image calls
            // action(index, unit).
            AsyncImage(
                modifier.clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = OptionSelectAction(action, index, unit, 0),
                ),
                item,
            )
        }
    }
}
