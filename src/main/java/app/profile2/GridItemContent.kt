/*
 * Renders one square grid cell: the image at labels[index], clipped to 6dp rounded corners and
 * filling a box cellWidth wide, which reports taps to clickHandler.
 */
package app.profile2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import ui.basic.AsyncImage
import app.ui.support.ClickListener

class GridItemContent(
    private val labels: List<String>,
    private val cellWidth: Dp,
    private val clickHandler: (List<String>, Int) -> Unit,
    private val ids: List<String>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must lie within labels or the lookup throws.
        val url = labels[index]
        // aspectRatio(1.0f) makes the height equal cellWidth; null interactionSource and
        // indication mean no ripple or press effect is drawn.
        Box(
            modifier = Modifier
                .width(cellWidth)
                .aspectRatio(1.0f)
                .clickable(
                    interactionSource = null,
                    indication = null,
                    // The tap hands the whole id list and this cell's position to clickHandler.
                    onClick = { clickHandler(ids, index) }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // fillMaxSize makes the image cover the whole square before the corners are clipped.
            AsyncImage(Modifier.fillMaxSize().clip(RoundedCornerShape(6.dp)), url)
        }
    }
}
