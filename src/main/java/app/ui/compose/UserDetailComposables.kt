package app.ui.compose

import androidx.compose.runtime.Composable
import app.chat.ui.backNameDialog

/** The user detail page's fixed dialog contents. */
object UserDetailComposables {
    /** What joining the blacklist does, shown in the blacklist confirmation. */
    val blacklistContent: @Composable () -> Unit = { backNameDialog() }
}
