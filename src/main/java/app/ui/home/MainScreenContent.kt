package app.ui.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import base.AppContext
import app.nav.AppRoutes
import app.nav.AppUiState
import app.nav.NavActionLambda
import app.nav.NoArgCallbackLambda
import com.zennovo.velnolix.viewmodel.main.MainViewModel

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
    // Keyed on Unit, so the load runs once when this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { MainLoadEffect(mainViewModel) }

    // Callbacks are remembered and rebuilt only when actions changes, so HomeScreen receives the
    // same instances across recompositions.
    val onPrimaryAction = remember(actions) { NoArgCallbackLambda(actions, 24) }
    val onPrimaryItemAction = remember(actions) { NavActionLambda(actions, 2) }
    val onSecondaryAction = remember(actions) { NoArgCallbackLambda(actions, 25) }
    val onSecondaryItemAction = remember(actions) { NavActionLambda(actions, 3) }

    // SendCallInviteAction is created anew on each recomposition, unlike the remembered callbacks
    // above.
    HomeScreen(
        Modifier.padding(contentPadding),
        listState,
        gridState,
        onPrimaryAction,
        onPrimaryItemAction,
        SendCallInviteAction(context, settings, actions),
        onSecondaryAction,
        onSecondaryItemAction,
        null
    )
}
