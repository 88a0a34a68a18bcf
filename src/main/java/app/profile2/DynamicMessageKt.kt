package app.profile2

import actions.IndexedAction
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.gallery.BottomSheetController
import app.navigation.PopAction
import app.ui.compose.LayoutVariantPolicy
import app.ui.compose.SemanticsBlock
import app.ui.compose.ToggleAction
import app.ui.support.ClickListener
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.dip2px
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.data.DynamicMessageData
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicMessageViewModel
import com.tencent.thumbplayer.tcmedia.g.h.h
import flows.collectUiState
import storeowner.LocalViewModelStoreOwnerProvider
import ui.ConstraintScope
import androidx.constraintlayout.compose.Measurer
import ui.ImageAddCallback
import ui.basic.LocalDialogWindow
import ui.basic.TopCenterAppBarWithVisibility
import ui.basic.swipeRefresh
import viewmodel.createHiltViewModelFactory

@Suppress("DEPRECATION")
@Composable
fun `dynamicMessageItem`(`context`: Context?, `columns`: Int, `cellWidth`: Float, `item`: DynamicMessageData, `gridState`: LazyGridState, `onItemClick`: UserIdForwarder, `onItemLongClick`: UserIdForwarder, `clickHandler`: ClickListener) {
    run {
        val `modifier` = Modifier.fillMaxWidth().wrapContentHeight()
        val `localDensity` = LocalDensity.current
        // State of the multi-measure card layout, kept across recompositions
        val `density` = remember { Measurer(`localDensity`) }
        val `childToPlaceholder` = remember { ConstraintScope() }
        // Shared between the measure policy and the toggle action, so both always see the same
        // flag.
        val `satisfied` = remember { mutableStateOf(false) }
        val `referenceToModel` = remember { ImageAddCallback(`childToPlaceholder`) }
        // neverEqualPolicy makes every write of Unit count as a change, so each write invalidates
        // readers and forces a new measure pass even though the value never differs.
        val `content` = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        // The constant key never changes, so the policy is rebuilt only when the density holder
        // changes.
        val `measurePolicy` = remember(`density`, 257) {
            LayoutVariantPolicy(`content`, `density`, `referenceToModel`, `satisfied`, 5)
        }
        val `sideEffectRemovalId` = remember { ToggleAction(`satisfied`, `referenceToModel`, 5) }
        val `semantics` = remember(`density`) { SemanticsBlock(`density`, 5) }
        val `cardContent` = ProfileCardContent(`content`, `childToPlaceholder`, `sideEffectRemovalId`, `item`, `columns`, `onItemClick`, `onItemLongClick`, `cellWidth`, `gridState`, `clickHandler`)
        MultiMeasureLayout(
            modifier = `modifier`.semantics(properties = `semantics`),
            content = `cardContent`,
            measurePolicy = `measurePolicy`
        )
    }
}

@Composable
fun `dynamicMessageScreen`(
    `navController`: PopAction,
    `jumpUserDetail`: (String) -> Unit,
    `openChat`: (String) -> Unit,
    `listState`: LazyListState,
    `gridState`: LazyGridState,
    `modifier`: Modifier = Modifier,
    `viewModel`: DynamicMessageViewModel = run {
        // Throws IllegalStateException with this message when no owner is present in the
        // composition.
        val `owner` = checkNotNull(LocalViewModelStoreOwnerProvider.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val `factory` = createHiltViewModelFactory(`owner`)
        // Only owners that expose default creation extras pass them through; any other owner gets
        // empty extras.
        val `extras` = if (`owner` is HasDefaultViewModelProviderFactory) {
            `owner`.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        h(DynamicMessageViewModel::class.java, `owner`, `factory`, `extras`)
    }
) {
    run {
        val `state` = collectUiState(`viewModel`.uiState)
        val `dialogState` = LocalDialogWindow.current
        val `context` = LocalContext.current
        val `pageSize` = remember { mutableIntStateOf(20) }
        val `controller` = BottomSheetController.obtain(`context`)
        // Width of one of three cells left after the horizontal margins
        val `dp` = pxToDp((SystemUtils.screenWidthPx(`context`) - dip2px(`context`, 135f)) / 3f)
        // Keyed on Unit, so the effect starts once on entering composition and is not restarted on
        // recomposition.
        LaunchedEffect(Unit, dynamicMessageStartEffect())
        Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
            val `title` = stringResource(2131755425)
            // Keyed on navController, so a new controller gets a new back action instead of a
            // stale one.
            val `onBack` = remember(`navController`) { IndexedAction(10, `navController`) }
            TopCenterAppBarWithVisibility(
                title = `title`,
                onBack = `onBack`,
                actions = topBarActions(`dialogState`, `viewModel`)
            )
            // Reading state.value here makes this scope recompose whenever the UI state changes.
            val `list` = `state`.value.list
            val `refreshing` = `state`.value.refreshing
            val `requestFinish` = `state`.value.requestFinish
            val `refreshFinish` = `state`.value.refreshFinish
            val `loading` = `state`.value.loading
            val `padding` = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 60.dp)
            val `arrangement` = Arrangement
            val `vertical` = `arrangement`.spacedBy(12.dp)
            val `start` = Alignment.Start
            swipeRefresh(
                enableOverScroll = false,
                loadingContent = DynamicMessageScreenSlots.loadingContent,
                emptyContent = DynamicMessageScreenSlots.emptyContent,
                list = `list`,
                refreshing = `refreshing`,
                requestFinish = `requestFinish`,
                refreshFinish = `refreshFinish`,
                onRefresh = ViewModelAction(`viewModel`, 0),
                onLoadMore = ViewModelAction(`viewModel`, 1),
                loading = `loading`,
                onFailClick = ViewModelAction(`viewModel`, 2),
                listState = `listState`,
                contentPadding = `padding`,
                verticalArrangement = `vertical`,
                horizontalAlignment = `start`,
                footerContent = DynamicMessageListSlots.footerContent,
                itemContent = messageGridContent(`context`, `dp`, `gridState`, `jumpUserDetail`, `openChat`, `controller`)
            )
        }
    }
}
