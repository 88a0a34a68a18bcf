/*
 * Chooses the screen for the selected bottom tab from the tab index. It hands that screen the
 * shared padding, scroll states, navigator and view model. Each screen is wrapped in a TabScreen
 * call with its own name string.
 */
package app.ui.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import app.nav.AppRoutes
import app.nav.AppUiState
import ui.basic.DialogState
import app.AppContext

@Composable
private fun TabContentLambda(
    viewModel: MainViewModel,
    tabIndex: MutableIntState,
    innerPadding: PaddingValues,
    homeListState: LazyListState,
    gridState: LazyGridState,
    messageListState: LazyListState,
    mineScrollState: ScrollState,
    navigator: AppRoutes,
    homeActions: AppContext,
    dynamicActions: AppUiState,
    dialogState: DialogState
) {
    // Reading intValue here makes a tab switch recompose; indices outside 0 to 3 show nothing.
    when (tabIndex.intValue) {
        0 -> TabScreen("HomeTab") {
            HomeScreenContent(
                padding = innerPadding,
                homeListState = homeListState,
                gridState =gridState,
                navigator = navigator,
                viewModel = viewModel,
                homeActions = homeActions,
                dynamicActions = dynamicActions
            )
        }

        1 -> TabScreen("DynamicTab") {
            // The dynamic tab reuses homeListState and gridState from the home tab, so both read
            // and move the same scroll positions.
            MainScreenContent(
                viewModel = viewModel,
                padding = innerPadding,
                listState = homeListState,
                gridState = gridState,
                navigator = navigator,
                dialogState = dialogState
            )
        }

        // The message tab keeps its own list state, separate from the home list.
        2 -> TabScreen("MessageTab") {
            MessageScreen(
                padding = innerPadding,
                listState = messageListState,
                navigator = navigator
            )
        }

        // The mine tab gets only padding, its scroll state and the navigator; MineTabContent
        // supplies its view model.
        3 -> TabScreen("MineTab") {
            MineTabContent(
                paddingValues = innerPadding,
                scrollState = mineScrollState,
                navigator = navigator
            )
        }
    }
}
