/*
 * Draws the dynamic feed screen as a composable function object that takes three flags. A column
 * under the status bar holds a two-tab selector and a full-size HorizontalPager whose pages come
 * from LocationSelectAction. A release image button floats over the pager at the bottom end. The
 * message count and the selected table are read from uiState, with its data cast to
 * DynamicPageData. Because the read happens during composition, the screen recomposes when that
 * state changes. The pager and the selector share pagerState, so both follow the same page.
 */
package app.ui.home

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.gallery.BottomSheetController
import app.flow.internal.EditUiState
import ui.basic.ContentVisibilityState
import ui.basic.DialogState
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.preview.PreviewCommentView
import com.zennovo.velnolix.data.DynamicPageData
import com.zennovo.velnolix.data.DynamicPageTable
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel

/**
 * Holds what the screen passes down; most fields go unchanged to LocationSelectAction to build the
 * pager pages.
 */
internal class DynamicPageContent(
    private val onAddClick: () -> Unit,
    private val tabIndex: Int,
    private val onTabSelected: () -> Unit,
    private val pagerState: PagerState,
    private val uiState: State<EditUiState>,
    private val tabHandler: CoroutineScope,
    private val viewModel: DynamicViewModel,
    private val context: Context,
    private val screenHeight: Float,
    private val gridState: LazyGridState,
    private val onMessageClick: (Any?) -> Unit,
    private val onCommentClick: (Any?) -> Unit,
    private val commentView: PreviewCommentView,
    private val pageActions: BottomSheetController,
    private val pageState: ContentVisibilityState,
    private val onPageChange: (Any?) -> Unit,
    private val viewState: DialogState,
    private val placeholder: AnnotatedString
) : @Composable (Boolean, Boolean, Boolean) -> Unit {

    @Composable
    override fun invoke(justPublished: Boolean, typedEdit: Boolean, showPublish: Boolean) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Missing data gives a count of 0; the cast throws if data holds a type other than
                // DynamicPageData.
                val msgCount = ((uiState.value as EditUiState).data as DynamicPageData?)?.msgCount ?: 0
                // Falls back to TABLE_WINNOW when no data is loaded yet.
                val selectTable = ((uiState.value as EditUiState).data as DynamicPageData?)?.selectTable
                    ?: DynamicPageTable.TABLE_WINNOW
                // Tab labels in the order DynamicSelectTable shows them.
                val listOf = arrayListOf("精选", "最新")
                // Selection state is handed over through ProfileConstraints, built from
                // tabHandler, uiState and pagerState, while the trailing lambda only forwards to
                // onTabSelected.
                DynamicSelectTable(msgCount, selectTable, listOf, ProfileConstraints(tabHandler,
                    uiState, pagerState,1)) { onTabSelected() }
                // Page content receives tabIndex, the view model and the callbacks for messages,
                // comments and page changes, so each page reports back through them.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    content = LocationSelectAction(viewModel,uiState,context,screenHeight,gridState,onMessageClick,tabIndex,onCommentClick,commentView,pageActions, pageState,  onPageChange, viewState, placeholder = placeholder)
                )
            }
            // Placed last in the Box so it draws over the pager, inset 71 dp from the bottom and
            // 15 dp from the end; a tap calls onAddClick.
            Image(
                painter = painterResource(id = R.drawable.img_release_btn),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 71.dp, end = 15.dp)
                    .align(Alignment.BottomEnd)
                    .clickable(
                        onClick = onAddClick
                    ))
        }
    }
}
