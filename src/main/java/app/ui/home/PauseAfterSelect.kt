/*
 * Stops auto-scroll, reports the chosen index, then turns auto-scroll back on after three seconds.
 */
package app.ui.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun PauseAfterSelect(
    onIndexSelected: (Int) -> Unit,
    index: Int,
    isAutoScrolling: MutableState<Boolean>
) {
    isAutoScrolling.value = false
    onIndexSelected(index)
    //无交互后再次轮播
    delay(3000)
    isAutoScrolling.value = true
}
