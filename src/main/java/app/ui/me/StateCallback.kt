package app.ui.me

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Passes the state's current value to the callback at invoke time, so the latest input is used
 * rather than the value at construction. caseIndex fixes how the state is read: TextFieldValue
 * text, a Boolean state's value, or a plain String. The state's type must
 * match, or the cast throws.
 */
@Suppress("UNCHECKED_CAST")
class StateCallback(
    val callback: Function1<*, *>,
    val state: MutableState<*>,
    val caseIndex: Int,
) : Function0<Unit> {

    override operator fun invoke() {
        when (caseIndex) {
            0 -> (callback as Function1<kotlin.String, kotlin.Unit>).invoke(
                (state.value as TextFieldValue).text
            )

            1 -> (callback as Function1<kotlin.Boolean, kotlin.Unit>).invoke(
                (state as MutableState<Boolean>).value
            )

            2 -> (callback as Function1<kotlin.Boolean, kotlin.Unit>).invoke(
                (state as MutableState<Boolean>).value
            )

            3 -> (callback as Function1<kotlin.Boolean, kotlin.Unit>).invoke(
                (state as MutableState<Boolean>).value
            )

            4 -> (callback as Function1<kotlin.Boolean, kotlin.Unit>).invoke(
                (state as MutableState<Boolean>).value
            )

            5 -> (callback as Function1<kotlin.String, kotlin.Unit>).invoke(
                (state.value as TextFieldValue).text
            )

            6 -> (callback as Function1<kotlin.String, kotlin.Unit>).invoke(
                state.value as kotlin.String
            )

            7 -> (callback as Function1<kotlin.String, kotlin.Unit>).invoke(
                (state.value as TextFieldValue).text
            )

            8 -> (callback as Function1<kotlin.String, kotlin.Unit>).invoke(
                state.value as kotlin.String
            )

            9 -> (callback as Function1<kotlin.String, kotlin.Unit>).invoke(
                state.value as kotlin.String
            )

            10 -> (callback as Function1<kotlin.Boolean, kotlin.Unit>).invoke(
                (state as MutableState<Boolean>).value
            )

            11 -> (callback as Function1<kotlin.String, kotlin.Unit>).invoke(
                (state.value as TextFieldValue).text
            )

            else -> (callback as Function1<kotlin.String, kotlin.Unit>).invoke(
                (state.value as TextFieldValue).text
            )
        }
    }
}
