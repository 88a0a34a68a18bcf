/*
 * Packs several one-argument callbacks into one class that switches on kind, and exposes each as a
 * shared companion instance. Kinds 2 and 3 build a TextFieldValue, and kind 1 logs its input. The
 * other kinds only cast their input and return Unit, so input of another type throws
 * ClassCastException.
 */
package app.chat.ui

import android.util.Log
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstrainScope
import com.zennovo.velnolix.data.BaseData
import kotlin.jvm.internal.Lambda

class ValueMapper(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> Unit.also { input as TextFieldValue }

        1 -> Unit.also { Log.d("VelnoLix", "发送结果失败=${input as BaseData<*>}") }

        2 -> {
            // The triple holds text, selection start and selection end. For example, Triple("hi",
            // 1, 2) becomes text "hi" with selection 1 to 2.
            val saved = input as Triple<*, *, *>
            TextFieldValue(
                saved.first as String,
                TextRange((saved.second as Number).toInt(), (saved.third as Number).toInt())
            )
        }

        3 -> TextFieldValue(input as String)

        4 -> Unit.also { input as TextFieldValue }

        5 -> Unit.also { input as ConstrainScope }

        else -> Unit.also { input as List<*> }
    }

    companion object {
        @JvmField
        val identityTextField = ValueMapper(1, 0)

        @JvmField
        val logSendFailure = ValueMapper(1, 1)

        @JvmField
        val restoreTextField = ValueMapper(1, 2)

        @JvmField
        val textFieldFromString = ValueMapper(1, 3)

        @JvmField
        val ignoreTextField = ValueMapper(1, 4)

        @JvmField
        val constrainAsScope = ValueMapper(1, 5)

        /**
         * Kind 6 has no case of its own, so it falls to the else branch, which casts to List.
         */
        @JvmField
        val fileListHandler = ValueMapper(1, 6)
    }
}
