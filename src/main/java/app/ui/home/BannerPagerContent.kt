/*
 * Draws one page of an endlessly indexed banner pager. The page number is folded onto the image
 * list, the image is loaded at a thumbnail size matching the measured box, and a dot row marks the
 * pager's current banner. A click goes to a TradeDetailActionLambda built for that banner's index.
 * Size comes from onSizeChanged, so the first composition requests a fallback thumbnail and a
 * later one requests the sized image.
 */
package app.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.ui.me.TradeDetailActionLambda
import coil.compose.AsyncImage
import coil.compose.LocalImageLoader
import kotlinx.coroutines.CoroutineScope

// 横幅轮播逻辑
class BannerPagerContent(
    private val bannerInfos: List<String>,
    private val coroutineScope: CoroutineScope,
    private val onIndexSelected: (Int) -> Unit,
    private val bannerWidth: MutableState<Size>,
    private val pagerState: PagerState
    ) {

    /**
     * Declared as an operator extension on PagerScope, so pager content can call an instance
     * directly with the page number.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun PagerScope.invoke(
        page: Int
    ) {
        // Maps any page to a banner: with 3 banners, page 7 gives index 1. The list must not be
        // empty, since a zero size makes the remainder throw.
        val index = page % bannerInfos.size
        val currentSize = remember { mutableStateOf(Size.Zero) }
        val density = LocalDensity.current
        // The pixel size is turned into dp and back into rounded whole pixels. Both values stay 0
        // until the box is first measured.
        val widthPx = with(density) { currentSize.value.width.toDp().roundToPx() }
        val heightPx = with(density) { currentSize.value.height.toDp().roundToPx() }
        // Keyed on the measured size, so it recomputes after layout. Each side is raised to at
        // least 100, so 90x300 becomes 100x300, and an unmeasured box uses 80x60.
        val thumbnailSize = remember(key1 = currentSize.value) {
            if (widthPx > 0 && heightPx > 0) {
                "${widthPx.coerceAtLeast(100)}x${heightPx.coerceAtLeast(100)}"
            } else {
                "80x60"
            }
        }
        val interactionSource = remember { MutableInteractionSource() }
        // No ripple is drawn because indication is null. The click handler gets this page's folded
        // index, not the raw page number.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged {
                    currentSize.value = it.toSize()
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = TradeDetailActionLambda(coroutineScope,onIndexSelected,index,bannerWidth,2),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Clips the image to 12dp rounded corners; FillBounds stretches it to the box whatever
            // its aspect ratio.
            val clipRounded = Modifier.fillMaxSize().clip(RoundedCornerShape(12.dp))
            AsyncImage(
                model = "${bannerInfos[index]}?imageMogr2/thumbnail/$thumbnailSize",
                contentDescription = null,
                imageLoader = LocalImageLoader.current,
                modifier = clipRounded,
                contentScale = ContentScale.FillBounds
            )
            // 页面指示器
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom,
            ) {
                // The dots are drawn inside every page but follow the pager's current page, not
                // this one. With current page 5 and 3 banners, dot 2 is white.
                repeat(bannerInfos.size) {
                    val color =
                        if (it == pagerState.currentPage % bannerInfos.size) Color.White else Color.Gray
                    val modifier = Modifier
                        .size(8.dp)
                        .background(color, shape = RoundedCornerShape(50))
                        .padding(end = 4.dp)
                    Box(
                        modifier = modifier,
                    )
                }
            }
        }
    }
}
