/*
 * Shares stateless two-argument callbacks as companion singletons, one class choosing its
 * behaviour by caseIndex. Cases 0 to 2 render fixed composables through invokeComposable, case 3
 * maps an index and a remark to the index, and cases 4 and 5 reduce a TextFieldValue to its text
 * and selection bounds.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue
import ui.basic.EmptyCenterLayout
import ui.basic.LoadMoreUI
import com.zennovo.velnolix.data.UserRemark
import kotlin.jvm.internal.Lambda

class SingletonLambdas(arity: Int, val caseIndex: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                invokeComposable(p1, p2) { LoadMoreUI() }
                return Unit
            }
            1 -> {
                invokeComposable(p1, p2) { EmptyCenterLayout() }
                return Unit
            }
            2 -> {
                invokeComposable(p1, p2) {
                    // Preview content: both callbacks do nothing, modifier and view model keep their
                    // defaults.
                    MinorProtectionUI({}, {})
                }
                return Unit
            }
            3 -> {
                val index = (p1 as Number).toInt()
                p2 as UserRemark
                // The remark is only type-checked; (3, remark) returns 3.
                return index
            }
            4 -> {
                val tv = p2 as TextFieldValue
                // The first argument is not read; text "abc" with the cursor after "b" gives
                // ("abc", 2, 2).
                return Triple(tv.text, tv.selection.start, tv.selection.end)
            }
            else -> {
                val tv = p2 as TextFieldValue
                return Triple(tv.text, tv.selection.start, tv.selection.end)
            }
        }
    }

    companion object {
        /**
         * Every instance is built with arity 2, matching the two parameters of invoke.
         */
        @JvmField val friendListLambda1 = SingletonLambdas(2, 0)
        @JvmField val friendListLambda2 = SingletonLambdas(2, 1)
        @JvmField val minorProtectionLambda2 = SingletonLambdas(2, 2)
        @JvmField val userRemarkIndexSelector = SingletonLambdas(2, 3)
        @JvmField val textFieldSaver = SingletonLambdas(2, 4)
        @JvmField val textFieldSaverDefault = SingletonLambdas(2, 5)
    }
}

// A composable lambda is compiled to a function of the composer and its change flags; runs one with the values received.
internal fun invokeComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
    // A null composer, or a changed value that is not a Number, throws at the cast.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer as Composer, (changed as Number).toInt())
}
