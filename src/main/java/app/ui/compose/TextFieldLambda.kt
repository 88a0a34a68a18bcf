/*
 * Draws a text input field bound to a MutableState<TextFieldValue>, as a composable lambda with
 * two cases. The cases differ only in trace key and in the number given to the StateUpdater that
 * writes edits back. Each pass reads the state's current value, reuses a remembered updater keyed
 * on the state holder, and hands both to InputFields.InputField.
 */
package app.ui.compose

import app.ui.me.StateUpdater
import app.ui.widget.InputFields
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldLambda(
    val textState: MutableState<TextFieldValue>,
    val caseId: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, intValue: Int) {
        when (caseId) {
            0 -> {
                // The body is skipped when the flags masked with 0xB equal 2 and the composer
                // allows skipping. intValue 2 skips, while 3 gives 3 and recomposes.
                if ((intValue and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-2020565612, intValue, -1, "com.zennovo.velnolix.ui.user.UserDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserDetailScreen.kt:493)")
                    }
                    val state = textState
                    // Reading value during composition ties this body to the state, so a write
                    // through the updater recomposes it with the new text.
                    val value = state.value
                    val changed = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        // The updater is rebuilt only when the state holder itself changes, so the
                        // field gets the same callback across passes.
                        remembered = StateUpdater(state, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    InputFields.InputField(value, remembered as (Any?) -> Unit, composer, 0)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            else -> {
                if ((intValue and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-269450861, intValue, -1, "com.zennovo.velnolix.ui.chat.ChatUI.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatUI.kt:452)")
                    }
                    val state = textState
                    val value = state.value
                    val changed = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        // This case is the same as the first except that the updater gets 11.
                        remembered = StateUpdater(state, 11)
                        composer.updateRememberedValue(remembered)
                    }
                    InputFields.InputField(value, remembered as (Any?) -> Unit, composer, 0)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
        }
    }
}
