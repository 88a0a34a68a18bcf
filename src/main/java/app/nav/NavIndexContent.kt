package app.nav

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.PopAction
import app.ui.screens.PairCallbackLambda
import app.ui.screens.friendListScreen

/**
 * Content for one back-stack entry: reads its "index" argument and shows the friend list with the
 * given list and grid states.
 */
class NavIndexContent(
    private val backStackEntry: T0.l_2,
    private val listState: LazyListState,
    private val gridState: LazyGridState,
    private val viewModel: AppRoutes,
    // Accepted for call compatibility; this screen does not use it.
    tabIndex: Int,
    private val navController: T0.F
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val args = backStackEntry.a()
        // A missing argument bundle or a missing "index" key both give an empty string, never
        // null.
        val index = args?.getString("index") ?: ""
        friendListScreen(
            modifier = Modifier.padding(0.dp),
            index = index,
            listState = listState,
            gridState = gridState,
            onBackClick = PopAction(navController, 16),
            onItemClick = StringCallbackLambda(viewModel, 13),
            onTopicClick = PairCallbackLambda(viewModel, 6),
            accountViewModel = null
        )
    }
}
