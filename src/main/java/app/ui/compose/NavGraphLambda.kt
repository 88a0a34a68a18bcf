package app.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.nav.AppRoutes
import app.navigation.PopAction
import app.profile2.DynamicPublishScreen
import app.ui.me.MyPointsBindAccountUI

/**
 * Content of two graph destinations; [kind] picks it: 1 the dynamic publish page (routes, index,
 * grid state, nav controller), 2 the points account binding (routes, index, nav controller,
 * activity). The index and the activity are not read.
 */
class NavGraphLambda(
    private val routes: AppRoutes,
    private val index: Int,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            1 -> {
                val gridState = third as LazyGridState
                val navController = fourth as NavController
                // Back leaves the page; nothing else runs after it.
                DynamicPublishScreen(PopAction(navController, 20), {}, gridState)
            }
            else -> {
                val navController = third as NavController
                // The screen stores the bound account itself, and the points page reads it from
                // there, so the bound account needs no route of its own.
                MyPointsBindAccountUI(PopAction(navController, 16), {})
            }
        }
    }
}
