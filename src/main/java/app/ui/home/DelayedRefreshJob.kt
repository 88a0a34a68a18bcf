package app.ui.home

import app.nav.AppRoutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Waits 300 ms, then opens the teenager-mode page (AppRoutes.tagRoute) on the main dispatcher. */
suspend fun delayedRefreshJob(routes: AppRoutes) {
    // The delay runs on the caller's dispatcher; only the navigation is switched to Main.
    delay(300L)
    withContext(Dispatchers.Main) { routes.tagRoute() }
}
