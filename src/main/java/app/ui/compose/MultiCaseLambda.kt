/*
 * Packs one-argument callbacks into a single class, with kind choosing the body, and exposes one
 * shared instance per kind through the companion. Kinds 2 and 8 build TextFieldValue instances,
 * and kinds 5 and 9 set ConstraintLayout links on a ConstrainScope. The other kinds ignore their
 * argument and return Unit.
 */
package app.ui.compose

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

// Shared one-argument lambdas; [kind] selects which body runs.
class MultiCaseLambda(arity: Int, private val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * Rebuilds a value from a (text, start, end) triple with the selection set to TextRange(start,
     * end), so ("hi", 2, 2) gives a cursor after the text.
     */
    private fun restoreTextFieldValue(saved: Triple<String, Int, Int>): TextFieldValue {
        return TextFieldValue(text = saved.first, selection = TextRange(saved.second, saved.third))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return Unit
            1 -> return Unit
            8 -> return TextFieldValue(value as String)
            2 -> return restoreTextFieldValue(value as Triple<String, Int, Int>)
            5 -> {
                val scope = value as ConstrainScope
                val parent = scope.parent
                // Pins start, top and bottom to the parent and leaves end free, so the item is
                // vertically centred against the parent's start edge.
                scope.start.linkTo(parent.start)
                scope.top.linkTo(parent.top)
                scope.bottom.linkTo(parent.bottom)
                return Unit
            }
            3 -> return Unit
            4 -> return Unit
            6 -> return Unit
            7 -> return Unit
            else -> {
                val scope = value as ConstrainScope
                val parent = scope.parent
                // Pins start, end and top to the parent, so the item is horizontally centred along
                // the top.
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.top.linkTo(parent.top)
                return Unit
            }
        }
    }

    companion object {
        public val noOpIntCallback: MultiCaseLambda = MultiCaseLambda(1, 0)
        public val ignoreTextFieldValue: MultiCaseLambda = MultiCaseLambda(1, 1)
        public val textFieldValueSaver: MultiCaseLambda = MultiCaseLambda(1, 2)
        public val noOpIntCallback2: MultiCaseLambda = MultiCaseLambda(1, 3)
        public val noOpIntCallback3: MultiCaseLambda = MultiCaseLambda(1, 4)
        public val constrainCenterLambda: MultiCaseLambda = MultiCaseLambda(1, 5)
        public val userIdCallback: MultiCaseLambda = MultiCaseLambda(1, 6)
        public val dynamicListCallback: MultiCaseLambda = MultiCaseLambda(1, 7)
        public val textFieldFromStringLambda: MultiCaseLambda = MultiCaseLambda(1, 8)
        public val constrainAsLambda: MultiCaseLambda = MultiCaseLambda(1, 9)
    }
}
