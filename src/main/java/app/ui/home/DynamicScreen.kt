package app.ui.home

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.luck.picture.lib.basic.PictureSelector
import app.ui.network.NetworkStateHandlerUi
import com.zennovo.velnolix.common.preview.PreviewCommentView
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.dip2px
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.DynamicPageData
import com.zennovo.velnolix.data.DynamicPageTable
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel
import com.tencent.qcloud.tuicore.TUILogin
import ui.basic.LocalDialogWindow
import ui.basic.LocalSheetState

@Composable
fun renderDynamicItem(
    itemIndex: Int,
    context: Context?,
    itemWidth: Float,
    gridState: LazyGridState,
    item: DynamicListData,
    blockGuide: Boolean = true,
    onUserClick: (DynamicListData) -> Unit,
    mediaTapCallback: ((DynamicListData) -> Unit)?,
    commentTapCallback: ((DynamicListData) -> Unit)?,
    replyTapCallback: ((DynamicListData) -> Unit)?,
    moreTapCallback: ((DynamicListData) -> Unit)?,
    openReport: (DynamicListData) -> Unit
) {
    // Keyed by itemIndex, so the expanded flag resets to collapsed when this item moves to another
    // index.
    val (expanded, setExpanded) = remember(itemIndex) { mutableStateOf(false) }
    // Not keyed, so this keeps the value from the first composition even if a different item later
    // lands in this slot; true only when dynamicUrl is non-null and non-empty.
    val opened = remember { mutableStateOf((item.dynamicUrl?.length ?: 0) > 0) }
    // Falls back to comparing with the logged-in IM user when the item does not say whether it is ours
    val own = item.isMe ?: (item.userId == TUILogin.getLoginUser())
    ConstraintLayout(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
    }
}

@Composable
fun renderDynamicScreen(
    modifier: Modifier,
    listState: LazyListState,
    gridState: LazyGridState,
    jumpPublish: () -> Unit,
    jumpMessage: () -> Unit,
    jumpUserDetail: (String) -> Unit,
    openChat: (String) -> Unit,
    openReport: (DynamicListData) -> Unit,
    viewModel: DynamicViewModel = hiltViewModel()
) {
    val ui = viewModel.uiState.collectAsStateWithLifecycle()
    val dialogWindow = LocalDialogWindow.current
    val sheetState = LocalSheetState.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Null data passes the cast and falls back to TABLE_WINNOW below; non-null data of any other
    // type throws ClassCastException.
    val pageData = ui.value.data as DynamicPageData?
    val selectTable = pageData?.selectTable ?: DynamicPageTable.TABLE_WINNOW
    // The initial page is read only when the pager state is first created; later changes to
    // selectTable do not move it.
    val pagerState = rememberPagerState(selectTable.index, 0f) { DynamicPageTable.values().size }
    val bottomSheet = PictureSelector.create(context)
    val dialogView = PreviewCommentView(context)
    // Three columns next to 135dp of fixed spacing
    val pageWidth = ((SystemUtils.screenWidthPx(context) - context.dip2px(135f)) / 3f).pxToDp()
    val unfollowTip = buildAnnotatedString {
        append("\u53d6\u6d88\u5173\u6ce8\u540e\uff0c\n")
        append("\uff081\uff09\u5bf9\u65b9\u53d1\u5e03\u7684\u52a8\u6001\u4e0d\u4f1a\u51fa\u73b0\u5728\u201c\u5173\u6ce8\u201d\u5217\u8868\uff1b\n")
        withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
            append("\uff082\uff09\u5bf9\u65b9\u5c06\u4ece\u4f60\u7684\u201c\u5173\u6ce8\u201d\u5217\u8868\u79fb\u51fa\u3002")
        }
    }
    LaunchedEffect(pagerState) {
    }
    // Restarts whenever the refreshing flag changes, cancelling the previous run.
    LaunchedEffect(ui.value.refreshing) {
    }
    NetworkStateHandlerUi("DynamicTab") {
    }
}

@Composable
fun renderDynamicTitle(
    pageIndex: Int,
    selectTable: DynamicPageTable,
    table: ArrayList<String>,
    onTabClick: (Int) -> Unit,
    onMsgClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(53.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A tab is highlighted when its position equals selectTable.index, so the titles must be
        // in the same order as the DynamicPageTable indices.
        table.forEachIndexed { tableIndex, title ->
            val selected = tableIndex == selectTable.index
            TitleCategoryItem(
                z = selected,
                i = tableIndex,
                titleStr = title,
                onItemClick = { onTabClick(it) }
            )
        }
        // Takes all remaining width so the message icon sits at the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        ConstraintLayout(
            modifier = Modifier
                .size(25.dp, 23.dp)
                .clickable { onMsgClick() }
        ) {
        }
        Spacer(modifier = Modifier.width(15.dp))
    }
}
