/*
 * Cancelling the caller's coroutine during delay stops the count and leaves enabled unchanged.
 */
package ui.login2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * 倒计时逻辑：每秒将剩余秒数减一，结束后将状态置为 false。
 */
suspend fun ResendCountdown(
    enabled: MutableState<Boolean>,
    secondsLeft: MutableIntState
) {
    if (!enabled.value) return
    // A start of zero or less skips the loop and clears enabled at once.
    while (secondsLeft.value > 0) {
        delay(1_000)
        secondsLeft.value = secondsLeft.value - 1
    }
    // 倒计时结束，重置状态
    enabled.value = false
}
