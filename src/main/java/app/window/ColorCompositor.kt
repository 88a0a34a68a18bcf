/*
 * Darkens a colour by compositing the shared translucent black scrim over it.
 */
package app.window

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

object ColorCompositor : Function1<Color, Color> {
    override fun invoke(p1: Color): Color {
        return ScrimDefaults.scrimColor.compositeOver(p1)
    }
}
