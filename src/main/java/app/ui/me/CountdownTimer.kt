/*
 * Counts secondsLeft down by one each second until it reaches zero, then clears isActive; returns
 * at once if isActive is false.
 */
package app.ui.me

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun CountdownTimer(secondsLeft: MutableIntState, isActive: MutableState<Boolean>) {
    if (!isActive.value) return
    while (secondsLeft.intValue > 0) {
        delay(1000)
        secondsLeft.intValue--
    }
    isActive.value = false

}
