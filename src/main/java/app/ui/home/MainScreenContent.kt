/*
 * Connects the home screen to navigation and the main view model. It starts data loading, builds
 * the navigation callbacks that HomeScreen takes from AppRoutes, and passes a SendCallInviteAction
 * that starts calls or opens a route for a user id.
 */
package app.ui.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.activity.ComponentActivity
import app.nav.AppRoutes
import app.nav.AppUiState
import app.nav.NavActionLambda
import app.nav.NoArgCallbackLambda
import com.zennovo.velnolix.viewmodel.main.MainViewModel

private typealias AppContext = ComponentActivity

@Composable
/**
 * 主界面内容。
 */
fun MainScreenContent(
    contentPadding: PaddingValues,
    listState: LazyListState,
    gridState: LazyGridState,
    actions: AppRoutes,
    mainViewModel: MainViewModel,
    context: AppContext,
    settings: AppUiState
) {
    // The Unit key makes loadData run once when this content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { mainViewModel.loadData() }

    // These callbacks are remembered per actions instance, so HomeScreen gets the same objects
    // across recompositions until the routes object changes.
    val onPrimaryAction = remember(actions) { NoArgCallbackLambda(actions, 24) }
    val onPrimaryItemAction = remember(actions) { NavActionLambda(actions, 2) }
    val onSecondaryAction = remember(actions) { NoArgCallbackLambda(actions, 25) }
    // HomeScreen hands the banner's link itself to openBanner.
    val onSecondaryItemAction: (String) -> Unit = remember(actions) { { actions.hotRoute(it) } }

    HomeScreen(
        Modifier.padding(contentPadding),
        listState,
        gridState,
        onPrimaryAction,
        onPrimaryItemAction,
        SendCallInviteAction(context, settings, actions),
        onSecondaryAction,
        onSecondaryItemAction,
    )
}
