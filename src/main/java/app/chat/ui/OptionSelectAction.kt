/*
 * Packs a click handler into one class whose kind picks the behavior: kinds 0 and 1 call a stored
 * two-argument function with the index and list, and kind 2 switches a DialogState to sign-in
 * content.
 */
package app.chat.ui

import app.ui.me.UiSlotContent
import com.zennovo.velnolix.data.SingInResult
import ui.basic.DialogState
import androidx.compose.runtime.internal.composableLambdaInstance

class OptionSelectAction : () -> Unit {
    val kind: Int
    val action: Any
    val index: Int
    val results: Any

    /**
     * Pass kind 0 or 1 here, because invoke reads action and results as a function and a list only
     * for those kinds.
     */
    constructor(action: Function2<*, *, *>, index: Int, list: List<*>, kind: Int) {
        this.kind = kind
        this.action = action
        this.index = index
        results = list
    }

    /**
     * This constructor always sets kind 2, so invoke takes the dialog branch.
     */
    constructor(dialogState: DialogState, result: SingInResult, index: Int) {
        kind = 2
        action = dialogState
        results = result
        this.index = index
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (action as (Int, List<*>) -> Any?).invoke(index, results as List<*>)
            1 -> (action as (Int, List<*>) -> Any?).invoke(index, results as List<*>)
            else -> {
                val dialogState = action as DialogState
                // The current content is hidden first, and show then displays the sign-in content
                // in the same DialogState (UiSlotContent kind 2 is the sign-in reward dialog).
                dialogState.visible = false
                val result = results as SingInResult
                dialogState.show(true, true) {
                    UiSlotContent(index, 2, dialogState, result)(this)
                }
            }
        }
    }
}
