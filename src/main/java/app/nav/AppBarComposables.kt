package app.nav

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.chat.ui.ReportUI

/**
 * The report page's content: the reported user, the report kind and the dynamic come from the
 * route's arguments ("" when missing); the page shares the graph's grid state.
 */
class AppBarComposables(
    private val backStackEntry: NavBackStackEntry,
    listState: LazyListState,
    private val gridState: LazyGridState,
    navigator: AppRoutes,
    selectedIndex: Int,
    private val modifierBuilder: NavController,
) {
    @Composable
    operator fun invoke() {
        val args = backStackEntry.arguments
        ReportUI(
            args?.getString("userID") ?: "",
            args?.getString("report") ?: "",
            args?.getString("dynamicId") ?: "",
            NavRouteAction(modifierBuilder, 3),
            gridState,
        )
    }
}
