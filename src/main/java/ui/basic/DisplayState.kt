/*
 * Holds a dialog's visibility, dismissal flags and content as Compose snapshot state, so
 * composables that read them recompose when show writes them.
 */
package ui.basic

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

class DisplayState {
    var visible by mutableStateOf(false)
    var cancelable by mutableStateOf(true)
    var dismissOnClickOutside by mutableStateOf(true)
    /**
     * Until show is called, content renders ComposableLambdaCacheC.composable1.
     */
    var content: @Composable ColumnScope.() -> Unit by mutableStateOf({ ComposableLambdaCacheC.composable1.invoke(this, currentComposer, 0) })

    /**
     * Sets all four fields in one call and only ever sets visible to true; hiding the dialog needs
     * a separate write of visible = false.
     */
    fun show(
        cancelable: Boolean,
        dismissOnClickOutside: Boolean,
        content: @Composable ColumnScope.() -> Unit,
    ){
        visible = true
        this.cancelable = cancelable
        this.dismissOnClickOutside = dismissOnClickOutside
        this.content = content
    }
}
