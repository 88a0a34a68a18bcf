package app.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.window.WindowController

/** Window setup of the Main route, run before its tab host. */
object ScreenSetup {
    /**
     * Gives the activity's status and navigation bars the main page's opaque white with dark
     * icons, as CustomDialog leaves them once a dialog is hidden. Re-applied after each
     * composition, so returning from a page that tinted the bars restores them.
     */
    @Composable
    fun setup() {
        val view = LocalView.current
        val window = (LocalContext.current as? Activity)?.window
        val controller = remember(view, window) { WindowController(view, window) }
        SideEffect { controller.setSystemBarsColor(Color(0xFFFFFFFF)) }
    }
}
