package app.ui.home

import app.ui.me.ActionLambda

import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.data.HomeUserData
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel

import kotlinx.coroutines.CoroutineScope
import ui.basic.ContentVisibilityState
import app.flow.internal.EditUiState
import app.ui.me.ListItemLambda
import androidx.compose.runtime.remember
import ui.dialog.edit.CallbackInvoker
import app.ui.compose.HomeScreenCaseLambda

class HomeScreenContent(
    val initialTable: HomePageTable,
    val tables: ArrayList<String>,
    val viewModel: HomeViewModel,
    val pagerState: PagerState,
    val uiState: State<EditUiState>,
    val coroutineScope: CoroutineScope,
    val navigator: ContentVisibilityState,
    val onClickAction: () -> Unit,
    val editInfo: () -> Unit,
    val onUserClick: (HomeUserData) -> Unit,
    val onCallClick: (HomeUserData, Int) -> Unit,
    val onBannerClick: (String) -> Unit,
    val context: Context
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(first: Boolean, second: Boolean, third: Boolean) {
        // statusBarsPadding keeps the tabs and the header out from under the status bar.
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            // The table selected in the UI state takes precedence over the initial one
            val selectedTable = (uiState.value.data as HomePageData?)?.selectTable ?: initialTable
            // Selects the tapped tab's table and scrolls the pager to it.
            val onTabClick = ActionLambda(viewModel, coroutineScope, uiState, pagerState, tables)
            HomeTitleWidget(
                selectedTable,
                tables,
                { index -> onTabClick(tableForPage(index, tables.size)) },
                onClickAction,
                // The filter button opens the filter sheet.
                { navigator.show(homeFilterContent(viewModel, navigator, uiState)) }
            )
            // The profile prompt shows while the server says the own profile is incomplete, and
            // animates in or out whenever that answer changes.
            AnimatedVisibility(visible = !viewModel.statusState.value) {
                HomeEditProfileWidget(editInfo)
            }
            // beyondViewportPageCount = 1 also composes one page on each side, so a neighbour's
            // data and scroll state are ready before a swipe.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondViewportPageCount = 1,
                key = { tables[it] }
            ) { page ->
                HomeScreenPagerContent(
                    tables,
                    viewModel,
                    true,
                    uiState,
                    initialTable,
                    onUserClick,
                    onCallClick,
                    onBannerClick,
                    context
                ).invoke(this, page)
            }
        }
    }
}
