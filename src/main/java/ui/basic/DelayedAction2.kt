/*
 * Waits one second and then runs the action if enabled; otherwise it does nothing.
 */
package ui.basic

import kotlinx.coroutines.delay
import app.ui.home.MineSettingAction

// 开关打开时延迟一秒后执行一段代码
suspend fun DelayedAction2(delayEnabled: Boolean, action: () -> Unit) {
    if (delayEnabled) { // 为 true 时,表示需要延迟操作
        delay(1000L)
        action.invoke()
    }
}
