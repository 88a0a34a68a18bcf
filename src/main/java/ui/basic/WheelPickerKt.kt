/*
 * Builds a three-column year, month and day wheel selector. WheelDatePicker supplies fixed ranges
 * and forwards each column's choice to its own callback. WheelPicker repeats its items 100 times
 * so the list looks endless, and first scrolls to the selected value's position in the middle
 * copy. It highlights rows matching the first visible index, and after each scroll ends it reports
 * that value and animates back to the middle copy.
 */
package ui.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun WheelDatePicker(
    year: Int,
    selectedYear: Int,
    selectedMonth: Int,
    selectedDay: Int,
    onYearChange: (Int) -> Unit,
    onMonthChange: (Int) -> Unit,
    onDayChange: (Int) -> Unit
) {
    // Years run from year - 100 up to year - 1; for example, year = 100 gives 0..99, so year
    // itself is not offered.
    val yearRange = (year - 100 until year).toList()
    val monthRange = (1..12).toList()
    // Every month offers 31 days; this list does not depend on the selected month.
    val dayRange = (1..31).toList()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        WheelPicker("年", yearRange, selectedYear, { onYearChange(it) }, Modifier.weight(1f))
        WheelPicker("月", monthRange, selectedMonth, { onMonthChange(it) }, Modifier.weight(1f))
        WheelPicker("日", dayRange, selectedDay, { onDayChange(it) }, Modifier.weight(1f))
    }
}

@Composable
fun WheelPicker(
    label: String,
    items: List<Int>,
    selected: Int,
    onValueChange: (Int) -> Unit,
    modifier: Modifier
) {
    val itemHeight = 58.dp
    // 174 dp is exactly three 58 dp rows, so three items show at once, with the grey band drawn
    // behind the middle one.
    val yHeight = 174.dp
    val size = items.size
    val max = size * 100
    // The items repeated many times so the wheel appears endless
    val loopItems = List(max) { index ->
        items[index % size]
    }
    // This is the selected value's index inside copy 50 of 100. For example, 12 months with
    // selected 3 gives 2 + 600 = 602.
    val yLast = items.indexOf(selected) + size * 50
    val lazyListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Position within items of the first visible row. It is recomputed only when the scroll index
    // changes.
    val selectedIndex by remember { derivedStateOf { lazyListState.firstVisibleItemIndex % size } }
    val isScrolling = remember { mutableStateOf(false) }
    Box(modifier.height(yHeight).background(Color.White), Alignment.Center) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(itemHeight)
                .background(Color(0xFFF4F6FA))
                .align(Alignment.Center)
        )
        LazyColumn(Modifier.fillMaxSize(), lazyListState, horizontalAlignment = Alignment.CenterHorizontally) {
            itemsIndexed(loopItems) { index, item ->
                Box(Modifier.height(itemHeight), contentAlignment = Alignment.Center) {
                    Text(
                        text = "$item$label",
                        color = if (index % size == selectedIndex) Color.Black else Color.Gray
                    )
                }
            }
        }
    }
    // Runs once on first composition and animates from index 0 to the starting copy.
    LaunchedEffect(Unit) {
        if (yLast >= 0) {
            lazyListState.animateScrollToItem(yLast)
        }
    }
    // The isScrolling flag makes reporting happen only on a true-to-false change, not on the first
    // false emission.
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.isScrollInProgress }.collect { scrolling ->
            if (scrolling) {
                isScrolling.value = true
            } else if (isScrolling.value) {
                // A scroll has just ended: report the value and move back to the middle copy
                isScrolling.value = false
                // For months, first index 605 gives 605 % 12 = 5, so the value is 6 and the target
                // is 5 + 600 = 605, and no re-scroll happens. Stopping at 617 instead recenters to
                // 605.
                val value = items[lazyListState.firstVisibleItemIndex % size]
                onValueChange(value)
                val target = items.indexOf(value) + size * 50
                if (lazyListState.firstVisibleItemIndex != target) {
                    // This recentering scroll starts and ends its own scroll, which reports the
                    // same value once more. After that, the index equals the target and the loop
                    // stops.
                    scope.launch { lazyListState.animateScrollToItem(target) }
                }
            }
        }
    }
}
