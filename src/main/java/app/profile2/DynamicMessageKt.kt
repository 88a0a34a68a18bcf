/*
 * Builds a Compose screen: a top app bar over a pull-to-refresh list of message cards fed by
 * DynamicMessageViewModel. dynamicMessageScreen collects the view model's uiState and copies its
 * list and flags into SwipeRefresh. It sends refresh and load-more events back to the view model
 * with a page size of 20. DynamicMessageGridContent draws each card, using a cell width recomputed
 * from the screen width on every composition, and dynamicMessageItem draws a single card through
 * ProfileCardContent.
 */
package app.profile2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.PopAction
import app.ui.util.ViewUtilsBase
import app.gallery.BottomSheetController
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.data.DynamicMessageData
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicMessageViewModel
import ui.basic.LocalDialogWindow
import ui.basic.RefreshingUI
import ui.basic.SwipeRefresh
import ui.basic.TopCenterAppBarWithVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.support.ClickListener
import com.zennovo.velnolix.common.util.dip2px
import viewmodel.createHiltViewModelFactory

/**
 * Builds a ProfileCardContent for one item, always with index 0, and invokes the composable it
 * returns right away.
 */
@Suppress("DEPRECATION")
@Composable
fun `dynamicMessageItem`(`context`: Context?, `columns`: Int, `cellWidth`: Float, `item`: DynamicMessageData, `gridState`: LazyGridState, `onItemClick`: UserIdForwarder, `onItemLongClick`: UserIdForwarder, `clickHandler`: (List<String>, Int) -> Unit) {
    // The card lays itself out in a ConstraintLayout; images tapped in it go to clickHandler.
    ProfileCardContent(`item`, `columns`, `onItemClick`, `onItemLongClick`, `cellWidth`, `gridState`, 0, `clickHandler`)()
}

@Composable
fun `dynamicMessageScreen`(
    `navController`: PopAction,
    `jumpUserDetail`: (String) -> Unit,
    `openChat`: (String) -> Unit,
    `listState`: LazyListState,
    `gridState`: LazyGridState,
    `modifier`: Modifier = Modifier,
    `viewModel`: DynamicMessageViewModel = hiltViewModel()
) {
    run {
        // Each uiState emission recomposes the screen, and the fields below are all read from that
        // one emitted value.
        val `state` = `viewModel`.uiState.collectAsState()
        val `dialogState` = LocalDialogWindow.current
        val `context` = LocalContext.current
        val `controller` = BottomSheetController.obtain(`context`)
        // Width of one of three cells left after the horizontal margins
        val `dp` = ((SystemUtils.screenWidthPx(`context`) - ViewUtilsBase.dpToPx(`context`, 135f)) / 3f).pxToDp()
        Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
            val `title` = stringResource(2131755425)
            // Keyed on navController, so the same back lambda is kept across recompositions until
            // the navigation action itself changes.
            val `onBack` = remember(`navController`) { { `navController`() } }
            TopCenterAppBarWithVisibility(
                title = `title`,
                onBack = `onBack`,
                navigationIcon = { TopCenterAppBarContent(`dialogState`, `viewModel`)(this) }
            )
            // These values are captured at composition time; the scroll callback below reads
            // loadMore from here, but reads loading fresh from state.
            val `list` = `state`.value.list
            val `refreshing` = `state`.value.refreshing
            val `requestFinish` = `state`.value.requestFinish
            val `refreshFinish` = `state`.value.refreshFinish
            val `loadMore` = `state`.value.loadMore
            // Leaves 60 dp of empty space after the last item.
            val `padding` = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 60.dp)
            val `arrangement` = Arrangement
            val `vertical` = `arrangement`.spacedBy(12.dp)
            val `start` = Alignment.Start
            // Key "2" tags a refresh, "3" a page load (see DynamicMessageViewModel.fetchPage).
            val `itemContent` = DynamicMessageGridContent(`context`, `dp`.value, `gridState`, 0, `jumpUserDetail`, `openChat`, `controller`)
            SwipeRefresh(
                false,
                topComponent = { RefreshingUI(it) },
                loadMoreUI = DynamicMessageLambdas.loadMoreContent,
                emptyLayout = DynamicMessageLambdas.emptyContent,
                topContent = {},
                bottomContent = {},
                items = `list`,
                refreshing = `refreshing`,
                refreshing1 = `requestFinish`,
                refreshingSucceeded = `refreshFinish`,
                onRefresh = { `viewModel`.refresh(20, "2") },
                onDelayed = { `viewModel`.clearFlags() },
                showBottom = `loadMore`,
                // The trigger fires on every layout pass: only a page that the last one says remains is loaded.
                onScrolled = { if (`loadMore` && !`state`.value.loading) `viewModel`.loadMore(20, "3") },
                listState = `listState`,
                contentPadding = `padding`,
                verticalArrangement = `vertical`,
                horizontalAlignment = `start`,
                key = { index, item -> DynamicMessageLambdas.itemIndexLambda(index, item as DynamicMessageData) },
            ) { index, item ->
                `itemContent`(this, index, item as DynamicMessageData)
            }
        }
    }
}
