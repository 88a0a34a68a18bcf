package ui.basic

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Every field is snapshot state, so composables reading it recompose when show() updates it.
 */
class DisplayState {
    var visible by mutableStateOf(false)
    var cancelable by mutableStateOf(true)
    var dismissOnClickOutside by mutableStateOf(true)
    var content: ComposableLambda by mutableStateOf(DEFAULT_CONTENT)

    fun show(
        cancelable: Boolean,
        dismissOnClickOutside: Boolean,
        content: ComposableLambda,
    ){
        visible = true
        this.cancelable = cancelable
        this.dismissOnClickOutside = dismissOnClickOutside
        this.content = content
    }
}
