/*
 * Turns dialogState.content into a composable body: invoking it with a Composer builds a Column
 * and runs that content inside it, so whatever the content emits stacks from the top.
 */
package ui.basic

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * 对话框列 - 在AnimatedVisibility中显示的内容容器
 * 使用Column垂直排列、起始端对齐的内容
 */
class DialogColumn(private val dialogState: DialogState) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Passing the ColumnScope receiver lets the content use column-only modifiers such
                // as weight.
                dialogState.content(this)
            }
        }

        // Runs the composable body with the composer handed to this lambda
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
