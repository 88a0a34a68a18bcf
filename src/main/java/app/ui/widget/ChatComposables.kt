package app.ui.widget

import androidx.compose.runtime.Composable
import app.chat.ui.backNameDialog

/** The chat page's fixed dialog contents. */
object ChatComposables {
    /** What joining the blacklist does, shown in the blacklist confirmation. */
    val blacklistContent: @Composable () -> Unit = { backNameDialog() }
}
