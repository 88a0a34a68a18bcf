package app.nav

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.chat.ui.ReportUI

/**
 * The report page's content: the reported user, the report kind and the dynamic come from the
 * route's arguments ("" when missing, as the dynamic of a user report is); the
 * page shares the graph's grid state. ReportUI hands its three values on until ReportSubmitCallback
 * sends the third as the reported user, the first as the kind and the second as the dynamic.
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
            args?.getString("report") ?: "",
            args?.getString("dynamicId") ?: "",
            args?.getString("userID") ?: "",
            NavRouteAction(modifierBuilder, 3),
            gridState,
        )
    }
}
