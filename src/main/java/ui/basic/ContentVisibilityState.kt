/*
 * Holds observable Compose state for an overlay panel: a visibility flag, the column content to
 * render, and a backdrop color. Calling show() makes the panel visible, resets the backdrop and
 * swaps in new content, so composables reading these states recompose.
 */
package ui.basic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.internal.ComposableLambda

class ContentVisibilityState {
    val visible = mutableStateOf(false)
    val content =
        mutableStateOf<@Composable ColumnScope.() -> Unit>({ ComposableLambdaCacheB.composable1.invoke(this, currentComposer, 0) })
    val backgroundColor = mutableStateOf(Color(0x80000000))

    fun show(
        content: @Composable ColumnScope.() -> Unit,
    ) {
        setVisible(true)
        // Restores the semi-transparent black default on each show, so a backdrop change made
        // earlier does not carry over.
        backgroundColor.value = Color(0x80000000)
        this.content.value = content
    }

    fun setVisible(show: Boolean) {
        visible.value = show
    }
}
