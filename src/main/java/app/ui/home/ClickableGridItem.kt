/*
 * Shows one lazy grid cell as a square image for the string at the given index in items, and
 * forwards taps to onItemClick through an IntValueAction tied to that index.
 */
package app.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.me.IntValueAction
import ui.basic.AsyncImage
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape

class ClickableGridItem(
    val items: List<String>,
    val itemWidth: Float,
    val onItemClick: (Int) -> Unit,
    flags: Int
) {
    @Composable
    operator fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        index: Int
    ) {
        // index must lie in 0 until items.size, or this lookup throws.
        val itemKey = this.items[index]

        val onClick = remember(this.onItemClick, index) { IntValueAction(5, this.onItemClick, index) }
        // Width is itemWidth in dp and aspectRatio 1 makes the height match, so itemWidth 80 gives
        // an 80 by 80 dp cell. The null interaction source and indication mean taps show no
        // ripple.
        Box(
            modifier = Modifier.Companion
                .width(this.itemWidth.dp)
                .aspectRatio(1.0f)
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClick = { onClick() }
                )
        ) {
            AsyncImage(
                modifier = Modifier.Companion.fillMaxSize().clip(RoundedCornerShape(6.dp)),
                itemKey
            )
        }
    }
}
