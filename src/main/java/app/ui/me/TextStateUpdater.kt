/*
 * Writes each received string into textState and then sets flagState, so both change from one
 * callback; variant picks the flag value and is fixed at construction.
 */
package app.ui.me

import androidx.compose.runtime.MutableState

class TextStateUpdater(
    @JvmField
    val textState: MutableState<String?>,
    @JvmField
    val flagState: MutableState<Boolean?>,
    val variant: Int
) : Function1<String, Unit> {
    override fun invoke(str: String) {
        when (variant) {
            0 -> {
                textState.value = str
                flagState.value = true
            }

            1 -> {
                textState.value = str
                flagState.value = true
            }

            // Variants 2 and 3 clear the flag to null; every other variant, including unknown
            // ones, sets it true.
            2 -> {
                textState.value = str
                flagState.value = null
            }

            3 -> {
                textState.value = str
                flagState.value = null
            }

            4 -> {
                textState.value = str
                flagState.value = true
            }

            else -> {
                textState.value = str
                flagState.value = true
            }
        }
    }
}
