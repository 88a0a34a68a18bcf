/*
 * Provides two TextFieldValue saver functions and three fixed composable lambdas for the chat UI.
 * Both savers are instances of one class that picks its output from a mode set once in the
 * constructor.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda
import ui.basic.LoadMoreUI

class ChatUiSaverLambda : Lambda<Any?>, (Any?, Any?) -> Any? {
    companion object {
        val SAVER_WITH_SELECTION = ChatUiSaverLambda(2, 0)
        val SAVER_TEXT = ChatUiSaverLambda(2, 1)
        val CHAT_UI_LAMBDA_1: @Composable () -> Unit = { backNameDialog() }
        val CHAT_UI_LAMBDA_2: @Composable () -> Unit = { LoadMoreUI() }
        /**
         * Renders nothing and fills a slot that needs a composable.
         */
        val CHAT_UI_LAMBDA_3: @Composable () -> Unit = { }
    }

    private val mode: Int

    constructor(arity: Int, mode: Int) : super(arity) {
        this.mode = mode
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val saverScope = p1 as SaverScope
        val tfv = p2 as TextFieldValue
        // mode 0 saves text and selection, mode 1 only the text
        return if (mode == 0) {
            // Example: text "hi" with the cursor after the last character saves ("hi", 2, 2).
            Triple(tfv.text, tfv.selection.start, tfv.selection.end)
        } else {
            tfv.text
        }
    }

}
