/*
 * Supplies the initial value for a piece of remembered UI state, chosen by a kind fixed at
 * construction. The value is a boolean, text-field, nullable or integer mutable state, or plain
 * Unit for kinds that need no state. Each invoke builds a fresh state object, so one shared
 * companion instance can seed many independent states. The companion names one instance for each
 * kind from 0 to 26.
 */
package app.ui.me

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

class StateInitializer(private val kind: Int) : () -> Any? {
    /**
     * Any kind not listed falls to the integer state starting at 60. For example, IntStateValue
     * (kind 26) yields mutableIntStateOf(60), and so would kind 27 or -1.
     */
    override fun invoke(): Any? = when (kind) {
        4 -> mutableStateOf(false)
        5 -> mutableStateOf(TextFieldValue(""))
        7 -> mutableStateOf(false)
        9 -> mutableStateOf(false)
        15 -> mutableStateOf(false)
        19 -> mutableStateOf(false)
        // The type parameter is widened to Any? so that this state, which starts at null, can
        // later hold a value of any type.
        22 -> mutableStateOf<Any?>(null)
        23 -> mutableStateOf(false)
        // Kind 24 is the only one that starts true.
        24 -> mutableStateOf(true)
        25 -> mutableStateOf(TextFieldValue(""))
        // kotlin.Unit is qualified because the companion declares a property named Unit
        0, 1, 2, 3, 6, 8, 10, 11, 12, 13, 14, 16, 17, 18, 20, 21 -> kotlin.Unit
        else -> mutableIntStateOf(60)
    }

    companion object {
        /**
         * The names do not reliably show the initial value: BooleanStateFalse (kind 23) and
         * BooleanStateValue (kind 7) both start false.
         */
        val BooleanState = StateInitializer(4)
        val NullRealAuthState = StateInitializer(22)
        val TextFieldStateValue = StateInitializer(5)
        val BooleanStateTrue = StateInitializer(24)
        val IntStateValue = StateInitializer(26)
        val BooleanStateFalse = StateInitializer(23)
        val TextFieldValueState = StateInitializer(25)
        val BooleanStateValue = StateInitializer(7)
        val BooleanStateValue2 = StateInitializer(9)
        val BooleanStateValue3 = StateInitializer(15)
        val BooleanStateValue4 = StateInitializer(19)
        val Unit = StateInitializer(0)
        val Unit2 = StateInitializer(1)
        val Unit3 = StateInitializer(2)
        val Unit4 = StateInitializer(3)
        val Unit5 = StateInitializer(6)
        val Unit6 = StateInitializer(8)
        val Unit7 = StateInitializer(10)
        val Unit8 = StateInitializer(11)
        val Unit9 = StateInitializer(12)
        val Unit10 = StateInitializer(13)
        val Unit11 = StateInitializer(14)
        val Unit12 = StateInitializer(16)
        val Unit13 = StateInitializer(17)
        val Unit14 = StateInitializer(18)
        val Unit15 = StateInitializer(20)
        val Unit16 = StateInitializer(21)
    }
}
