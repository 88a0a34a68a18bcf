/*
 * Acts as a one-argument callback that writes an incoming value into a single Compose
 * MutableState. kind decides how the value is cast, filtered or reshaped before it is written.
 * Most kinds store a Boolean, String, TextFieldValue or Size and return Unit. Some kinds reject
 * input by leaving the state unchanged, and some truncate text. Kinds 6 and 7 ignore the argument
 * and return an IntOffset computed from the current state. An argument of the wrong type for the
 * chosen kind throws ClassCastException.
 */
package app.ui.me

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.utils.roundFloatToInt
import coil.compose.AsyncImagePainter

class StateUpdater(
    state: MutableState<*>,
    val kind: Int,
) : Function1<Any?, Any?> {
    /** Callers pass states of any value type; kind decides what is written. */
    @Suppress("UNCHECKED_CAST")
    val state = state as MutableState<Any?>

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val visible = p0 as Boolean
                state.value = visible
                return Unit
            }

            1 -> {
                state.value = p0 as Boolean
                return Unit
            }

            2 -> {
                state.value = p0 as Boolean
                return Unit
            }

            3 -> {
                state.value = p0 as Boolean
                return Unit
            }

            4 -> {
                val v = p0 as TextFieldValue
                // Rejected input keeps the old value, so a typed non-digit simply never appears.
                // "12a" is dropped while "120" is stored, and empty text passes because all() on
                // an empty string is true.
                if (v.text.all { it.isDigit() }) state.value = v
                return Unit
            }

            5 -> {
                val v = p0 as TextFieldValue
                if (v.text.all { it.isDigit() }) state.value = v
                return Unit
            }

            6 -> {
                // p0 is ignored here. The state must hold a Number; its value is converted to
                // Float and passed to roundFloatToInt, and the result becomes the y offset with x
                // fixed at 0.
                val currentHeight = (state.value as Number).toFloat()
                return IntOffset(0, roundFloatToInt(currentHeight))
            }

            7 -> {
                val currentHeight = (state.value as Number).toFloat()
                // Same computation as kind 6 but with y negated, giving an offset of equal size in
                // the opposite direction.
                return IntOffset(0, -roundFloatToInt(currentHeight))
            }

            8 -> {
                val v = p0 as TextFieldValue
                state.value = v
                return Unit
            }

            9 -> {
                // Only an AsyncImagePainter Error state is accepted. If its painter is null, null
                // is stored, so this state must allow a null value.
                state.value = (p0 as AsyncImagePainter.State.Error).painter?.intrinsicSize
                return Unit
            }

            10 -> {
                val sz = p0 as IntSize
                // Converts integer pixel size to a float Size; an IntSize of 300x200 becomes
                // Size(300f, 200f).
                state.value = Size(sz.width.toFloat(), sz.height.toFloat())
                return Unit
            }

            11 -> {
                val v = p0 as TextFieldValue
                state.value = v
                return Unit
            }

            12 -> {
                state.value = p0 as Boolean
                return Unit
            }

            13 -> {
                val v = p0 as TextFieldValue
                state.value = v
                return Unit
            }

            14 -> {
                val v = p0 as TextFieldValue
                state.value = v
                return Unit
            }

            15 -> {
                val v = p0 as TextFieldValue
                // Text of up to 100 characters is stored with its own selection. A 120-character
                // paste keeps only its first 100 characters and places the cursor at index 100.
                if (v.text.length <= 100) {
                    state.value = v
                } else {
                    // 自动截断到100位并设置新文本
                    val truncated = v.text.take(100)
                    state.value = TextFieldValue(
                        text = truncated,
                        selection = TextRange(truncated.length)   // 光标定位末尾
                    )
                }
                return Unit
            }

            16 -> {
                state.value = p0 as String
                return Unit
            }

            17 -> {
                state.value = p0 as String
                return Unit
            }

            18 -> {
                state.value = p0 as String
                return Unit
            }

            19 -> {
                state.value = p0 as String
                return Unit
            }

            20 -> {
                state.value = p0 as TextFieldValue
                return Unit
            }

            21 -> {
                val sz = p0 as IntSize
                state.value = Size(sz.width.toFloat(), sz.height.toFloat())
                return Unit
            }

            22 -> {
                val v = p0 as TextFieldValue
                // Same rule with a limit of 10: "abcdefghijkl" is stored as "abcdefghij" with the
                // cursor at 10.
                if (v.text.length <= 10) {
                    state.value = v
                } else {
                    val truncated = v.text.take(10)
                    state.value = TextFieldValue(
                        text = truncated,
                        selection = TextRange(truncated.length)
                    )
                }
                return Unit
            }

            23 -> {
                val visible = p0 as Boolean
                state.value = visible
                return Unit
            }

            24 -> {
                val v = p0 as TextFieldValue
                // Unlike kinds 15 and 22 this does not truncate. A 21st character, a space or a
                // symbol leaves the state unchanged. isLetterOrDigit also admits non-Latin
                // letters.
                if (v.text.length <= 20 && (v.text.isEmpty() || v.text.all { it.isLetterOrDigit() })) {
                    state.value = v
                }
                return Unit
            }

            else -> {
                // Kinds not listed above fall back to the same digit-only filter as kinds 4 and 5.
                val v = p0 as TextFieldValue
                if (v.text.all { it.isDigit() }) state.value = v
                return Unit
            }
        }
    }
}
