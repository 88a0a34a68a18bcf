package ui.basic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class CircularCheckboxRecomposeLambda(
    private val visible: Boolean,
    private val onDismiss: (Boolean) -> Unit,
    private val color1: Color,
    private val color2: Color,
    private val color3: Color,
    private val color4: Color,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is not used. Bit 0 is forced on in the stored flags before
        // CircularCheckbox recomposes with the captured arguments.
        val body: @Composable () -> Unit = {
            CircularCheckbox(visible, onDismiss, color1, color2, color3, color4)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, flags or 0b1)
    }
}
