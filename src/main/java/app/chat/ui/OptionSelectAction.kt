package app.chat.ui

import A5.SignInDialogContent
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zennovo.velnolix.data.SingInResult
import ui.basic.DialogState

/**
 * Kinds 0 and 1 make the same call, passing index and the list to the stored callback. Any other
 * kind, which the DialogState constructor sets to 2, shows the sign-in dialog.
 */
class OptionSelectAction : () -> Unit {
    val kind: Int
    val action: Any
    val index: Int
    val results: Any

    constructor(action: Function2<*, *, *>, index: Int, list: List<*>, kind: Int) {
        this.kind = kind
        this.action = action
        this.index = index
        results = list
    }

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
                // in the same DialogState.
                dialogState.isVisible = false
                val result = results as SingInResult
                dialogState.show(
                    true,
                    true,
                    composableLambdaInstance(1335016383, true, SignInDialogContent(index, 2, dialogState, result))
                )
            }
        }
    }
}
