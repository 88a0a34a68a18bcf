package app.window

import android.view.View
import android.view.Window
import androidx.core.view.S0_2

class
WindowController(
    view: View,
    val window: Window?,
) {
    // Null when no window is given; S0_2 is then never built.
    val controller = window?.let { S0_2(view, it) }
}
