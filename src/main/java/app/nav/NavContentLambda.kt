package app.nav

import androidx.compose.runtime.Composable
import app.ui.util.FeedbackScreen
import web.WebScreen

class NavContentLambda(
    private val parentBackStackEntry: T0.l_2,
    private val navController: T0.F,
    private val kind: Int
) {
    @Composable
    fun invoke() {
        // Kind 0 shows the web screen; every other kind shows the feedback screen.
        when (kind) {
            0 -> {
                // Missing arguments or a missing key fall back to an empty string.
                val url = parentBackStackEntry.a()?.getString("url") ?: ""
                WebScreen.Content(url, T0.r_2(navController, 2))
            }

            else -> {
                val hotMatter = parentBackStackEntry.a()?.getString("hotMatter") ?: ""
                FeedbackScreen(hotMatter, T0.r_2(navController, 15), null)
            }
        }
    }
}
