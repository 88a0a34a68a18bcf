/*
 * Two-argument composable callbacks chosen by kind and shared as companion instances. They are
 * savers that reduce a TextFieldValue to its text or to its text and selection, a list item key,
 * and two content slots.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.saveable.SaverScope
import com.zennovo.velnolix.data.DynamicListData
import ui.basic.LoadMoreUI
import app.chat.ui.backNameDialog

internal class UserDetailLambdas(private val kind: Int) {
    @Composable
    operator fun invoke(a: Any?, b: Any?): Any? {
        when (kind) {
            1 -> { LoadMoreUI(); return Unit }
            0 -> return with(a as SaverScope) {
                val tfv = b as TextFieldValue
                // Saves the text, selection start and selection end: "abc" with the cursor after b
                // gives ("abc", 2, 2).
                Triple(tfv.text, tfv.selection.start, tfv.selection.end)
            }
            // Returns the Int index unchanged as the key. The cast on b only checks its type and
            // throws if b is not list data.
            3 -> return (a as Int).also { b as DynamicListData }
            2 -> { backNameDialog(); return Unit }
            else -> return with(a as SaverScope) { (b as TextFieldValue).text }
        }
    }

    companion object {
        val textFieldValueSaver = UserDetailLambdas(0)
        val loadMoreContent = UserDetailLambdas(1)
        val backNameContent = UserDetailLambdas(2)
        val itemKey = UserDetailLambdas(3)
        val textSaver = UserDetailLambdas(4)
    }
}
