package ui.basic

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ContentVisibilityState {
    val visible = mutableStateOf(false)
    val content =
        mutableStateOf((ComposableLambdaCacheB.composable1))
    val backgroundColor = mutableStateOf(Color(0x80000000))

    /**
     * Each show resets the scrim to half-transparent black, whatever colour was set before.
     */
    fun show(
        content: ComposableLambda,
    ) {
        setVisible(true)
        backgroundColor.value = Color(0x80000000)
        this.content.value = content
    }

    /**
     * Hiding keeps the last content and colour.
     */
    fun setVisible(show: Boolean) {
        visible.value = show
    }
}
