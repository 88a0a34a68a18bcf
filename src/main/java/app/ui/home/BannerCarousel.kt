/*
 * Shows a row of images that pages sideways, wraps around without end and moves forward on a
 * timer. The pager is given an effectively unbounded page count. Each page number is reduced
 * modulo the list size to pick the image to show and the index passed to the click callback. A
 * launched effect loops while the auto-scroll flag is set, waiting the given delay and then
 * animating one page forward.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun AutoScrollBanner(
    list: ArrayList<String>,
    onPageClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    delayMillis: Long = 3000L
) {
    val numbers = list.size
    // Starting at page list.size lets the user swipe both ways. With four images the pager opens
    // on page 4, which shows index 4 % 4 = 0, and a swipe back lands on page 3, which shows index
    // 3.
    val pagerState = rememberPagerState(
        initialPage = numbers,
        pageCount = { Int.MAX_VALUE }
    )
    val coroutineScope = rememberCoroutineScope()
    var autoScrollEnabled = remember { mutableStateOf(true) }
    // 自动轮播逻辑
    LaunchedEffect(autoScrollEnabled.value) {
        while (autoScrollEnabled.value) {
            delay(delayMillis)
            val nextPage = pagerState.currentPage + 1
            // animateScrollToPage suspends until the animation ends, so each delay is counted from
            // the end of the previous move. From page 7 with three images it moves to page 8,
            // which shows index 2.
            pagerState.animateScrollToPage(nextPage)
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = modifier
                .fillMaxWidth()
                .height(88.dp)
        ) { page ->
            val index = page % numbers // 实现无限循环效果
            Card(
                shape = RoundedCornerShape(6.dp),
                elevation = CardDefaults.cardElevation(0.dp),
                colors = CardDefaults.cardColors(Color.Transparent),
                modifier = modifier.fillMaxWidth().background(Color.Transparent),
                onClick = {
                    onPageClick(index)
                }
            ){
                coil.compose.AsyncImage(
                    model = list[index],
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().background(Color.Transparent)
                )
            }
        }
    }
}
