package ui.basic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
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
        // The incoming changed value is not used. Bit 0 is forced on in the stored flags, and
        // updateChangedFlags adjusts them before circularCheckbox recomposes with the captured
        // arguments.
        val updatedChanged = updateChangedFlags(flags or 0b1)
        circularCheckbox(
            visible = visible,
            onDismiss = onDismiss,
            color1 = color1,
            color2 = color2,
            color3 = color3,
            color4 = color4,
            composer = composer,
            changed = updatedChanged
        )
    }
}
