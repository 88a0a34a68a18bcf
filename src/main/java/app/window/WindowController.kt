package app.window

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

class
WindowController(
    view: View,
    val window: Window?,
) {
    // Null when no window is given; the insets controller is then never built.
    val controller = window?.let { WindowInsetsControllerCompat(it, view) }

    /**
     * Paints the status and navigation bars [color] and asks for dark bar icons on light colours.
     * Where the system cannot draw dark icons, the colour is first passed through
     * [transformColorForLightContent] (a scrim) so light icons stay readable.
     */
    fun setSystemBarsColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        transformColorForLightContent: (Color) -> Color = ScrimDefaults.colorFunction,
    ) {
        controller?.isAppearanceLightStatusBars = darkIcons
        controller?.isAppearanceLightNavigationBars = darkIcons
        window?.statusBarColor = (if (darkIcons && controller?.isAppearanceLightStatusBars != true)
            transformColorForLightContent(color) else color).toArgb()
        window?.navigationBarColor = (if (darkIcons && controller?.isAppearanceLightNavigationBars != true)
            transformColorForLightContent(color) else color).toArgb()
    }
}
