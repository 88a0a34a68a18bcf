package ui.basic

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MultilayerPicker(
    keyDefault: String? = null,
    value1Index: String?,
    value2Index: String?,
    value3Index: String?,
    items1: ArrayList<String>,
    items2: ArrayList<String>?,
    items3: ArrayList<String>?,
    onValue1Change: (String) -> Unit,
    onValue2Change: (String) -> Unit,
    onValue3Change: (String) -> Unit,
) {
    // Up to three wheels side by side; widths split 2:1:2 when all show, and a null list drops its
    // wheel entirely.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // 第一个选择器
        MultilayerPicker(
            keyDefault = keyDefault,
            items = items1,
            initialValue = value1Index,
            onValueChange = onValue1Change,
            modifier = Modifier.weight(2f)
        )

        // 第二个选择器
        if (items2 != null) {
            MultilayerPicker(
                keyDefault = keyDefault,
                items = items2,
                initialValue = value2Index,
                onValueChange = onValue2Change,
                modifier = Modifier.weight(1f)
            )
        }

        // 第三个选择器
        if (items3 != null) {
            MultilayerPicker(
                keyDefault = keyDefault,
                items = items3,
                initialValue = value3Index,
                onValueChange = onValue3Change,
                modifier = Modifier.weight(2f)
            )
        }
    }
}


@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun MultilayerPicker(
    keyDefault: String?,
    items: ArrayList<String>,
    initialValue: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier
) {
    // Row height is shared by layout, centring and snapping below; the box is 3 × 58.dp = 174.dp
    // tall.
    val itemHeight = 58.dp
    val visibleItems = 3
    val itemCount = items.size
    // indexOf gives -1 when the value is absent; with no value the start index is 1.
    val initialIndex =  if (initialValue != null) items.indexOf(initialValue) else 1



    val listState = rememberLazyListState()
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val isFling = remember { mutableStateOf(false) }

    val centerIndex = remember(itemCount) {
        derivedStateOf {
            val firstVisibleItem = listState.firstVisibleItemIndex
            val firstVisibleOffset = listState.firstVisibleItemScrollOffset

            // Rounds to the next row once the hidden part of the first row passes half a row.
            val effectiveIndex = if (firstVisibleOffset > with(density) { itemHeight.toPx() } / 2) {
                firstVisibleItem + 1
            } else {
                firstVisibleItem
            }

            // The middle of the three rows, folded back into the data; an empty list would divide
            // by zero here.
            (effectiveIndex + 1) % itemCount
        }
    }


    Box(
        modifier = modifier
            .height(itemHeight * visibleItems)
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // Highlight band behind the middle row of the three.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight)
                .background(Color(0xFFF4F6FA))
                .align(Alignment.Center)
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,

            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Int.MAX_VALUE rows make the wheel appear endless; row i shows items[i mod size].
            items(
                count = Int.MAX_VALUE,
                key = { index -> "$keyDefault-$index" }
            ) { index ->
                val itemIndex = index.mod(itemCount)
                // The row is selected when itemIndex equals centerIndex.
                MultilayerPickerItem(itemIndex, items, itemCount, centerIndex, null)
            }
        }
    }


    LaunchedEffect(Unit) {
        val itemHeightPx = itemHeight.value
        // Keeps a -1 from indexOf non-negative: -1.mod(itemCount) = itemCount - 1.
        val safeIndex = initialIndex.mod(itemCount)
        // Starts on the third lap so there are earlier rows to scroll up into: 10 items with index
        // 3 put row 23 in the middle row, under the row before it.
        listState.scrollToItem(
            index = itemCount * 2 + safeIndex - 1,
            scrollOffset = 0
        )
    }

    // 处理惯性滑动结束后的吸附
    LaunchedEffect(items, listState) {
        snapshotFlow { listState.isScrollInProgress }

            .collect { isScrolling ->
                if (!isScrolling) {
                    val itemHeightPx = with(density) { itemHeight.toPx() }
                    val firstVisibleItem = listState.firstVisibleItemIndex
                    val offset = listState.firstVisibleItemScrollOffset
                    // Snaps forward past half a row, back if more than 4 px off, and leaves
                    // smaller offsets alone.
                    if (offset > itemHeightPx / 2) {
                        if (isFling.value) {
                            // Returning here also skips the onValueChange report below.
                            return@collect
                        }
                        listState.animateScrollToItem(firstVisibleItem + 1)
                    } else if (offset > 4) {
                        if (isFling.value) {
                            return@collect
                        }

                        listState.animateScrollToItem(firstVisibleItem)
                    }
                    // The callers pad their lists with an empty entry at each end; on this endless
                    // wheel those rows hold no value, so a stop on one moves on to the value beside it.
                    val first = listState.firstVisibleItemIndex
                    if (items[(first + 1) % items.size].isEmpty() && items.any { it.isNotEmpty() }) {
                        listState.animateScrollToItem(if (items[first % items.size].isNotEmpty()) first - 1 else first + 1)
                    }
                } else {
                    // isFling stays false: set here at every scroll's start, it made each stop
                    // return before its snap and report, so the picker kept its first value.
                }
                // Reports the row below the first visible one, the middle of three; this also runs
                // when scrolling starts.
                val index = (listState.firstVisibleItemIndex+1) % items.size
                onValueChange(items[index])
            }
    }

}
