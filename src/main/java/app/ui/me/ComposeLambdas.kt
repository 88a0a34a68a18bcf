/*
 * Implements many small Compose callbacks in one function class: the caseIndex given at
 * construction picks the branch that each call to invoke runs, and the companion object keeps one
 * shared instance per index for callers to pass around. Some branches turn a Triple into a
 * TextFieldValue, one draws a rounded rectangle, and one fills a lazy grid, using the
 * index-mapping instance as its item key.
 */
package app.ui.me

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

class ComposeLambdas(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> { val it = value as String }
        1 -> { val it = value as TextFieldValue }
        // For example, Triple("abc", 1, 3) gives the text "abc" with a selection from 1 to 3; a
        // first element that is not a String, or bounds that are not Numbers, throw
        // ClassCastException.
        2 -> (value as Triple<*, *, *>).let { TextFieldValue(text = it.first as String, selection = TextRange((it.second as Number).toInt(), (it.third as Number).toInt())) }
        3 -> {
            val scope = value as DrawScope
            with(scope) {
                // The 6f offset is in pixels and moves the rectangle down; the 12dp corner radius
                // is turned into pixels with the draw scope's density.
                drawRoundRect(color = Color(0x80FAA941), topLeft = Offset(0f, 0f) + Offset(0f, 6f), size = size.copy(width = size.width, height = size.height), cornerRadius = CornerRadius(12.dp.toPx(), 12.dp.toPx()), style = Stroke(0f), alpha = 0.7f)
            }
        }
        4 -> { val enabled = value as Boolean }
        5 -> { val it = value as String }
        6 -> (value as Number).toInt()
        7 -> { val scope = value as LazyGridScope; scope.items(count = 4, key = itemCountMapper as (Int) -> Any, itemContent = RealPersonItemLambda.content) }
        8 -> { (value as Number).toInt(); Unit }
        9 -> { (value as Number).toInt(); Unit }
        10 -> { (value as Number).toInt(); Unit }
        11 -> { val it = value as TextFieldValue }
        else -> (value as Triple<*, *, *>).let { TextFieldValue(text = it.first as String, selection = TextRange((it.second as Number).toInt(), (it.third as Number).toInt())) }
    }
    companion object {
        val onPasswordChanged = ComposeLambdas(0)
        val onTextFieldChanged = ComposeLambdas(1)
        val onTextEntered = ComposeLambdas(5)
        val onToggle = ComposeLambdas(4)
        val itemCountMapper = ComposeLambdas(6)
        val gridItemsBuilder = ComposeLambdas(7)
        val restoreTextField = ComposeLambdas(2)
        val onTextChanged = ComposeLambdas(11)
        val onTextSaverRestore = ComposeLambdas(12)
        val drawBehindShadow = ComposeLambdas(3)
        val onIndexChanged = ComposeLambdas(8)
        val onSizeChanged = ComposeLambdas(10)
        val onCountChanged = ComposeLambdas(9)
    }
}
