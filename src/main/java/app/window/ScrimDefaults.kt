/*
 * Holds a black scrim at 30% alpha and the function that overlays it.
 */
package app.window

import androidx.compose.ui.graphics.Color

object ScrimDefaults {
    val scrimColor = Color(0.0f, 0.0f, 0.0f, 0.3f)

    val colorFunction: Function1<Color, Color> = ColorCompositor
}
