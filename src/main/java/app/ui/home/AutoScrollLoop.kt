/*
 * Steps a pager one page forward per delay while a shared flag is true, animating each move and
 * jumping to the start page once the next index nears Int.MAX_VALUE.
 */
package app.ui.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun AutoScrollLoop(
    delayMs: Long,
    pagerState: PagerState,
    initialPage: Int,
    isAutoScrolling: MutableState<Boolean>
) {
    if (!isAutoScrolling.value) return
    delay(delayMs)
    while (true) {
        if (isAutoScrolling.value) {
            val nextPage = pagerState.currentPage + 1
            // 接近页数上限时跳回起始页
            if (nextPage >= Int.MAX_VALUE - 1) {
                pagerState.scrollToPage(initialPage, 0f)
            } else {
                pagerState.animateScrollToPage(nextPage)
            }
        }
        // Checked after each step, so clearing the flag ends the loop before the next wait.
        if (!isAutoScrolling.value) break
        delay(delayMs)
    }
}
