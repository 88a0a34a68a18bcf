/*
 * Adapts one untyped callback to many call sites. The kind value, fixed at construction, decides
 * how invoke casts, converts or replaces the incoming value before calling callback, and what
 * invoke returns. Most branches discard the callback's result and return Unit, while kinds 12 to
 * 16 return a value built from it. A value of the wrong type for the kind fails its cast and
 * throws.
 */
package app.ui.me

import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.DynamicPageTable
import com.zennovo.velnolix.data.TaskItem
import com.zennovo.velnolix.data.UserDetailTable

class ValueCallbackLambda(
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0, 2 and 18 only check the type, and the same object is passed on.
                val unbox = value as TaskItem
                callback(unbox)
                Unit
            }
            1 -> {
                val unbox = value as Boolean
                callback(unbox)
                Unit
            }
            2 -> {
                val unbox = value as UserDetailTable
                callback(unbox)
                Unit
            }
            // Kinds 3 and 4 require a number but ignore its value, always passing a fixed table
            // constant.
            3 -> {
                (value as Number).toInt()
                callback(UserDetailTable.TABLE_ABOUT)
                Unit
            }
            4 -> {
                (value as Number).toInt()
                callback(UserDetailTable.TABLE_DYNAMIC)
                Unit
            }
            // No cast is made, so any value, including null, is forwarded.
            5, 6, 7 -> {
                callback(value)
                Unit
            }
            // Any Number is truncated to Int. For example, 3.9 becomes 3, and a Long outside the
            // Int range keeps only its low 32 bits.
            8, 9 -> {
                val unbox = (value as Number).toInt()
                callback(unbox)
                Unit
            }
            10 -> {
                val unbox = (value as Number).toInt()
                callback(unbox)
                Unit
            }
            // The limit is on text.length, which counts UTF-16 units, so a character outside the
            // Basic Multilingual Plane counts as two.
            11 -> {
                val unbox = value as TextFieldValue
                // Input longer than 10 characters is ignored.
                if (unbox.text.length <= 10) {
                    callback(unbox)
                }
                Unit
            }
            // The width goes to callback, and the result must be a Number that becomes x. For
            // example, a callback returning -200 gives IntOffset(-200, 0).
            12, 14 -> {
                val x = (value as IntSize).width
                val xx = callback(x)
                IntOffset((xx as Number).toInt(), 0)
            }
            // This works the same way, but uses the height and sets y. For example, a result of 50
            // gives IntOffset(0, 50).
            13, 15 -> {
                val x = (value as IntSize).height
                val xx = callback(x)
                IntOffset(0, (xx as Number).toInt())
            }
            // The value is widened to Long, and the callback's own result is returned as is.
            16 -> {
                val l = (value as Number).toLong()
                callback(l)
            }
            17, 20, 21 -> {
                val unbox = value as String
                callback(unbox)
                Unit
            }
            18 -> {
                val unbox = value as DynamicListData
                callback(unbox)
                Unit
            }
            // An index of 0 selects TABLE_WINNOW and 1 selects TABLE_LATEST. Any other index calls
            // nothing.
            19 -> {
                val unbox = (value as Number).toInt()
                if (unbox == 0) {
                    callback(DynamicPageTable.TABLE_WINNOW)
                } else if (unbox == 1) {
                    callback(DynamicPageTable.TABLE_LATEST)
                }
                Unit
            }
            else -> {
                // Every kind not matched above, including negative values and values above 21,
                // must receive a String.
                val unbox = value as String
                callback(unbox)
                Unit
            }
        }
    }
}
