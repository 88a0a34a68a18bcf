/*
 * Shows the friend list page for one navigation back-stack entry. invoke reads the entry's "index"
 * argument and passes it to FriendListScreen. It also passes the shared list and grid scroll
 * states and callback objects built from the navigation controller and the route holder. Calling
 * the instance composes the screen, so it must run inside a composition.
 */
package app.nav

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.PopAction
import app.ui.me.FriendListScreen

class NavIndexContent(
    private val backStackEntry: NavBackStackEntry,
    private val listState: LazyListState,
    private val gridState: LazyGridState,
    private val viewModel: AppRoutes,
    // Accepted for call compatibility; this screen does not use it.
    tabIndex: Int,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        val args = backStackEntry.arguments
        // A missing arguments bundle and a missing "index" key both give an empty page index,
        // never null.
        val index = args?.getString("index") ?: ""
        FriendListScreen(
            modifier = Modifier.padding(0.dp),
            pageIndex = index,
            listState = listState,
            gridState = gridState,
            popAction = PopAction(navController, 16),
            openUserDetail = StringCallbackLambda(viewModel, 13),
            openChatDetail = PairCallbackLambda(viewModel, 6),
        )
    }
}
