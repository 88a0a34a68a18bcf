/*
 * Renders a nav destination's content by kind. Kind 0 shows web.Content for the entry's url
 * argument, and any other kind shows the feedback screen for hotMatter, each with a PopAction for
 * going back.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation.PopAction
import app.ui.util.ViewUtilsBase

class NavContentLambda(
    private val parentBackStackEntry: NavBackStackEntry,
    private val navController: NavController,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // A missing url argument becomes an empty string.
                val url = parentBackStackEntry.arguments?.getString("url") ?: ""
                web.Content(url, PopAction(navController, 2))
            }

            else -> {
                val hotMatter = parentBackStackEntry.arguments?.getString("hotMatter") ?: ""
                ViewUtilsBase.FeedbackScreen(hotMatter, PopAction(navController, 15))
            }
        }
    }
}
