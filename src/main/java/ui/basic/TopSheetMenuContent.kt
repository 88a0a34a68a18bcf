/*
 * Draws a full-screen scrim behind an expanded top menu, colored from state.containerColor. A back
 * press and each tap on it both run ResetFlagAction on the same state, with codes 1 and 13.
 */
package ui.basic

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

import app.ui.me.ResetFlagAction

class TopSheetMenuContent(val state: AppBarState) {

    /**
     * 顶部菜单展开时的遮罩层内容。
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {

        // 1. 拦截返回键
        BackHandler(onBack = remember(state) {
            // remember(state) keeps one callback object across recompositions, while the tap path
            // builds and invokes a new action on each tap.
            ResetFlagAction(state, 1)
        })

        // 2. 全屏遮罩层
        Spacer(modifier = Modifier
                // 点击遮罩层时触发回调
                .pointerInput(Unit) {

                    detectTapGestures(onTap = { ResetFlagAction(state, 13)() })
                }
                .background(state.containerColor.value)
                .fillMaxSize())    }
}
