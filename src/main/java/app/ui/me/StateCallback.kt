package app.ui.me

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import avatar.isTooltipVisible
import dialog.isChecked

/**
 * Passes the state's current value to the callback at invoke time, so the latest input is used
 * rather than the value at construction. caseIndex fixes how the state is read: TextFieldValue
 * text, a Boolean through isChecked or isTooltipVisible, or a plain String. The state's type must
 * match, or the cast throws.
 */
@Suppress("UNCHECKED_CAST")
class StateCallback(
    val callback: kotlin.jvm.functions.Function1<*, *>,
    val state: MutableState<*>,
    val caseIndex: Int,
) : Function0<Unit> {

    override operator fun invoke() {
        when (caseIndex) {
            0 -> (callback as kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>).invoke(
                (state.value as TextFieldValue).text
            )

            1 -> (callback as kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit>).invoke(
                isChecked(state as MutableState<Boolean>)
            )

            2 -> (callback as kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit>).invoke(
                isChecked(state as MutableState<Boolean>)
            )

            3 -> (callback as kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit>).invoke(
                isChecked(state as MutableState<Boolean>)
            )

            4 -> (callback as kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit>).invoke(
                isChecked(state as MutableState<Boolean>)
            )

            5 -> (callback as kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>).invoke(
                (state.value as TextFieldValue).text
            )

            6 -> (callback as kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>).invoke(
                state.value as kotlin.String
            )

            7 -> (callback as kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>).invoke(
                (state.value as TextFieldValue).text
            )

            8 -> (callback as kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>).invoke(
                state.value as kotlin.String
            )

            9 -> (callback as kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>).invoke(
                state.value as kotlin.String
            )

            10 -> (callback as kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit>).invoke(
                isTooltipVisible(state as MutableState<Boolean>)
            )

            11 -> (callback as kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>).invoke(
                (state.value as TextFieldValue).text
            )

            else -> (callback as kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>).invoke(
                (state.value as TextFieldValue).text
            )
        }
    }
}
