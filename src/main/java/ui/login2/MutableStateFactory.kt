/*
 * Builds new Compose state holders on demand: each constant is a no-argument function whose call
 * returns a fresh state with that constant's starting value, so sharing state means keeping the
 * returned object.
 */
package ui.login2

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

enum class MutableStateFactory() : () -> Any {
    EMPTY_FLAG_STATE,
    EMPTY_TEXT_STATE,
    EMPTY_OBJECT_STATE,
    FLAG_STATE_2,
    TEXT_STATE_2,
    OBJECT_STATE_2,
    FLAG_STATE_3,
    TRUE_FLAG_STATE,
    TEXT_STATE_3,
    INT_STATE_60;

    /**
     * The return type is Any, so callers must cast the result to the state type they expect.
     */
    override operator fun invoke(): Any {
        return when (this) {
            EMPTY_FLAG_STATE -> mutableStateOf(false)
            EMPTY_TEXT_STATE -> mutableStateOf(TextFieldValue(""))
            EMPTY_OBJECT_STATE -> mutableStateOf(null)
            FLAG_STATE_2 -> mutableStateOf(false)
            TEXT_STATE_2 -> mutableStateOf(TextFieldValue(""))
            OBJECT_STATE_2 -> mutableStateOf(null)
            FLAG_STATE_3 -> mutableStateOf(false)
            TRUE_FLAG_STATE -> mutableStateOf(true)
            TEXT_STATE_3 -> mutableStateOf(TextFieldValue(""))
            // Gives a MutableIntState starting at 60, not a MutableState<Int>.
            INT_STATE_60 -> mutableIntStateOf(60)
        }
    }
}
