package app.window

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

class
WindowController(
    view: View,
    val window: Window?,
) {
    // Null when no window is given; the insets controller is then never built.
    val controller = window?.let { WindowInsetsControllerCompat(it, view) }
}
