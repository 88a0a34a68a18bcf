/*
 * Builds the dynamic feed tab in Compose. renderDynamicScreen reads the view model's UI state and
 * drives a title row and a HorizontalPager with one page per DynamicPageTable value. The pager's
 * current page and the view model's selected table follow each other, and the page that matches
 * the selected table gets a swipe-refresh list. Each row goes through renderDynamicItem, which
 * derives per-row state (the open more menu, whether pictures exist, whether the item is the
 * user's own) and passes it to the private DynamicItemBody for layout. Taps travel back up as
 * callbacks built in renderDynamicScreen, so the item composables never touch the view model.
 */
package app.ui.home

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.ui.me.ActionLambda
import app.ui.me.DispatchLambda
import app.ui.me.DispatchLambda2
import app.ui.me.ValueCallbackLambda
import coil.compose.AsyncImage
import com.zennovo.velnolix.R
import ui.basic.EmptyCenterLayout
import ui.basic.RefreshingUI
import ui.basic.SwipeRefresh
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

/**
 * Bridges one list entry to DynamicItemBody. It keeps the row's remembered state here, so the body
 * receives only plain values and setters, and the caller's callbacks are passed through in order:
 * mediaTapCallback becomes the chat tap, replyTapCallback the follow tap and moreTapCallback the
 * delete tap.
 */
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
    // Keyed by itemIndex, so the more menu starts closed whenever this slot is composed for a
    // different index. If a different item arrives at the same index, the menu keeps whatever
    // state it already had.
    val (expanded, setExpanded) = remember(itemIndex) { mutableStateOf(false) }
    // Keyed by dynamicUrl, so the value follows whichever item is composed in this slot; true only
    // when dynamicUrl is non-null and non-empty.
    val opened = remember(item.dynamicUrl) { mutableStateOf((item.dynamicUrl?.length ?: 0) > 0) }
    // Falls back to comparing with the logged-in IM user when the item does not say whether it is ours
    val own = item.isMe ?: (item.userId == TUILogin.getLoginUser())
    // The ConstraintLayout only wraps the body; it sizes to the full width and to the body's own
    // height.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        DynamicItemBody(item, own, itemWidth, expanded, setExpanded, opened.value, onUserClick, mediaTapCallback,
            commentTapCallback, replyTapCallback, moreTapCallback, openReport)
    }
}

/**
 * Screen entry point. The caller supplies navigation lambdas and shared scroll states, and the
 * view model comes from Hilt by default. Each list page and the title row read the same collected
 * uiState, so a single state change redraws them together.
 */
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
    // Null data (nothing loaded yet) makes selectTable fall back to TABLE_WINNOW, so the pager and
    // the title highlight still have a page to point at.
    val pageData = ui.value.data as DynamicPageData?
    val selectTable = pageData?.selectTable ?: DynamicPageTable.TABLE_WINNOW
    // The initial page is the view model's table index with no offset, and the page count is the
    // number of DynamicPageTable values. The pager therefore opens on the table the view model
    // already holds.
    val pagerState = rememberPagerState(selectTable.index, 0f) { DynamicPageTable.values().size }
    val bottomSheet = PictureSelector.create(context)
    val dialogView = PreviewCommentView(context)
    // Three columns next to 135dp of fixed spacing
    val pageWidth = ((SystemUtils.screenWidthPx(context) - context.dip2px(135f)) / 3f).pxToDp()
    // Three-part notice passed to the unfollow flow in replyTapCallback; its last part is set in
    // medium weight through a SpanStyle.
    val unfollowTip = buildAnnotatedString {
        append("\u53d6\u6d88\u5173\u6ce8\u540e\uff0c\n")
        append("\uff081\uff09\u5bf9\u65b9\u53d1\u5e03\u7684\u52a8\u6001\u4e0d\u4f1a\u51fa\u73b0\u5728\u201c\u5173\u6ce8\u201d\u5217\u8868\uff1b\n")
        withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
            append("\uff082\uff09\u5bf9\u65b9\u5c06\u4ece\u4f60\u7684\u201c\u5173\u6ce8\u201d\u5217\u8868\u79fb\u51fa\u3002")
        }
    }
    // Keyed on the pager state object, so collection starts once and is not restarted by ordinary
    // recomposition. snapshotFlow emits the current page first, then again only when currentPage
    // changes.
    LaunchedEffect(pagerState) {
        // The view model follows the page shown (page 0 is TABLE_WINNOW, any other TABLE_LATEST),
        // and loads that table's list each time the tab is shown.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            viewModel.selectTable(if (page == 0) DynamicPageTable.TABLE_WINNOW else DynamicPageTable.TABLE_LATEST)
        }
    }
    // Restarts whenever the refreshing flag changes, cancelling the previous run.
    LaunchedEffect(ui.value.refreshing) {
        // The notice count beside the titles is fetched again with each refresh.
        viewModel.loadPageTables()
    }
    // Everything on the tab, including the publish button, is drawn inside this handler's content
    // lambda.
    NetworkStateHandlerUi("DynamicTab") {
        Box(modifier = modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The first argument is the view model's selectedIndex. renderDynamicTitle shows
                // it as a number on the message icon rather than using it to pick a tab; the
                // highlighted tab comes from selectTable.
                renderDynamicTitle(
                    viewModel.selectedIndex.intValue,
                    selectTable,
                    arrayListOf("\u7cbe\u9009", "\u6700\u65b0"),
                    // The tapped title's index becomes its table, and the pager scrolls to it.
                    { ValueCallbackLambda(ProfileConstraints(coroutineScope, ui, pagerState, 1), 19)(it) },
                    jumpMessage
                )
                // Each page builds its own SwipeRefresh, but only the page whose index equals
                // selectTable.index gets items. While a swipe is still settling, a neighbouring
                // page shows the empty layout.
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                    // The view model holds the list of the selected table only.
                    val list = if (page == selectTable.index) ui.value.list else emptyList()
                    // Refreshing, request-finished and refresh-succeeded flags all come from the
                    // same uiState. Callback 0 is wired to pull-to-refresh and to a sent comment,
                    // callback 1 to onDelayed, and callback 2 to scrolling. The scroll hook only
                    // fires callback 2 when no load is running and loadMore is true, so repeated
                    // scroll events during a pending load do not queue extra requests.
                    SwipeRefresh(
                        false,
                        topComponent = { RefreshingUI(it) },
                        loadMoreUI = {},
                        emptyLayout = { EmptyCenterLayout(desc = "\u6682\u65e0\u52a8\u6001") },
                        topContent = {},
                        bottomContent = {},
                        items = list,
                        refreshing = ui.value.refreshing,
                        refreshing1 = ui.value.requestFinish,
                        refreshingSucceeded = ui.value.refreshFinish,
                        onRefresh = DynamicActionCallback(0, viewModel),
                        onDelayed = DynamicActionCallback(1, viewModel),
                        showBottom = false,
                        onScrolled = { if (!ui.value.loading && ui.value.loadMore) DynamicActionCallback(2, viewModel)() },
                        listState = listState,
                        contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 60.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) { index, any ->
                        renderDynamicItem(
                            index,
                            context,
                            pageWidth.value,
                            gridState,
                            any as DynamicListData,
                            onUserClick = { jumpUserDetail(it.userId ?: "") },
                            mediaTapCallback = { openChat(it.userId ?: "") },
                            // The comment sheet; a sent comment reloads the list for its count.
                            commentTapCallback = { DispatchLambda2(14, sheetState, viewModel, context, { _: String -> DynamicActionCallback(0, viewModel)() }).invoke(it) },
                            // Follows at once, or asks first before unfollowing.
                            replyTapCallback = { ActionLambda(dialogWindow, viewModel, context, unfollowTip, it, 9).invoke(it) },
                            moreTapCallback = { DispatchLambda(25, viewModel, context).invoke(it) },
                            openReport = openReport
                        )
                    }
                }
            }
            // Drawn after the Column inside the same Box, so it floats over the pager at the
            // bottom end. Its 71dp bottom padding places it above the list's 60dp bottom content
            // padding.
            Image(
                painter = painterResource(id = R.drawable.img_release_btn),
                contentDescription = "\u53d1\u5e03\u52a8\u6001",
                modifier = Modifier
                    .padding(bottom = 71.dp, end = 15.dp)
                    .align(Alignment.BottomEnd)
                    .clickable(onClick = jumpPublish)
            )
        }
    }
}

/**
 * One feed item: avatar, nickname and age (opening the profile), follow for others' items, the text
 * (five lines at most), the pictures, then the comment count and, for the own item, its review
 * state and delete; for others' items the more icon opens private chat and report.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DynamicItemBody(
    item: DynamicListData,
    own: Boolean,
    itemWidth: Float,
    expanded: Boolean,
    setExpanded: (Boolean) -> Unit,
    opened: Boolean,
    onUserClick: (DynamicListData) -> Unit,
    chatTap: ((DynamicListData) -> Unit)?,
    commentTap: ((DynamicListData) -> Unit)?,
    followTap: ((DynamicListData) -> Unit)?,
    deleteTap: ((DynamicListData) -> Unit)?,
    openReport: (DynamicListData) -> Unit
) {
    // One grey shared by the comment count, the delete text and the chat and report menu entries.
    val grey = Color(0xFF787B86)
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 15.dp, top = 12.dp, end = 15.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null avatar becomes an empty model string, so the 38dp circle still takes its
            // space. The light grey background is drawn under the picture. Avatar and name column
            // both call onUserClick with the same item.
            AsyncImage(
                model = item.avatar ?: "",
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(38.dp).clip(CircleShape).background(Color(0xFFDEDEDE)).clickable { onUserClick(item) }
            )
            // weight(1f) gives the name column all width left after the avatar, which pushes the
            // follow button to the row's end.
            Column(modifier = Modifier.weight(1f).padding(start = 8.dp).clickable { onUserClick(item) }) {
                // memberStatus 1 selects the red name colour; any other value, null included,
                // selects black.
                Text(
                    text = item.nickName ?: "",
                    color = Color(if (item.memberStatus == 1) 0xFFE52A29 else 0xFF000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600
                )
                if (item.age != null) {
                    Text(text = "${item.age}\u5c81", color = Color(0xFF888888), fontSize = 12.sp)
                }
            }
            // The follow button appears only on others' items. A null hasFollow is treated as not
            // followed, so it shows the follow label and the lilac background until the item
            // reports true.
            if (!own) {
                val followed = item.hasFollow ?: false
                Text(
                    text = stringResource(if (followed) R.string.dynamic_followed else R.string.dynamic_follow),
                    color = Color(if (followed) 0xFF888888 else 0xFF060606),
                    fontSize = 12.sp,
                    modifier = Modifier
                        .background(Color(if (followed) 0xFFEFEFEF else 0xFFE6E0FF), RoundedCornerShape(15.dp))
                        .clickable { followTap?.invoke(item) }
                        .padding(horizontal = 12.dp, vertical = 5.dp)
                )
            }
        }
        // The 46dp start padding equals the 38dp avatar plus the 8dp gap before the name, so the
        // text lines up under the nickname. The same indent is reused by the pictures and the
        // footer.
        Text(
            text = item.dynamicContent ?: "",
            maxLines = 5,
            overflow = TextOverflow.Ellipsis,
            color = Color(0xFF333333),
            fontSize = 14.sp,
            lineHeight = 21.sp,
            modifier = Modifier.padding(start = 46.dp)
        )
        // opened is true only for a non-empty dynamicUrl. Without this guard, splitting an empty
        // string would still give one entry and draw a blank cell.
        if (opened) {
            FlowRow(
                modifier = Modifier.padding(start = 46.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The comma-separated dynamicUrl gives one square cell per entry: "a,b,c" yields
                // three cells of itemWidth dp with 4dp gaps, wrapping to a new line when the width
                // runs out. With a 1080px screen and dip2px(135f) giving 405px, itemWidth is (1080
                // − 405) / 3 = 225px, passed through pxToDp.
                item.dynamicUrl.orEmpty().split(",").forEach { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(itemWidth.dp).clip(RoundedCornerShape(6.dp)).background(Color(0xFFDEDEDE))
                    )
                }
            }
        }
        // Footer row: the comment count on the left, then either the own-item controls or the more
        // menu, pushed to the end by the spacer.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 46.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A null comments value shows as 0. Tapping invokes commentTap only when it is
            // non-null.
            Text(
                text = "\u8bc4\u8bba ${item.comments ?: "0"}",
                color = grey,
                fontSize = 12.sp,
                modifier = Modifier.clickable { commentTap?.invoke(item) }
            )
            // Takes all free width so everything after it sits at the row's end.
            Spacer(modifier = Modifier.weight(1f))
            if (own) {
                // The review state shows until the dynamic passes (status 1).
                val statusText = when (item.status) {
                    0 -> "\u5ba1\u6838\u4e0d\u901a\u8fc7"
                    2 -> "\u5ba1\u6838\u4e2d"
                    else -> null
                }
                // Statuses 0 and 2 each produce a text. Status 1, null or any other value give
                // null, so only the delete text appears.
                if (statusText != null) {
                    Text(text = statusText, color = Color(0xFF727FFE), fontSize = 12.sp)
                }
                Text(
                    text = stringResource(R.string.dynamic_delete),
                    color = grey,
                    fontSize = 12.sp,
                    modifier = Modifier.clickable { deleteTap?.invoke(item) }
                )
            } else {
                // The chat and report texts appear to the left of the more icon while the menu is
                // open. Each tap closes the menu first, then calls its handler, so the menu is
                // already closed when the handler runs.
                if (expanded) {
                    Text(
                        text = stringResource(R.string.dynamic_chat),
                        color = grey,
                        fontSize = 12.sp,
                        modifier = Modifier.clickable { setExpanded(false); chatTap?.invoke(item) }
                    )
                    Text(
                        text = "\u4e3e\u62a5",
                        color = grey,
                        fontSize = 12.sp,
                        modifier = Modifier.clickable { setExpanded(false); openReport(item) }
                    )
                }
                // Toggles the menu. A second tap on the icon closes it without calling anything.
                Image(
                    painter = painterResource(id = R.drawable.dynamic_more_icon),
                    contentDescription = "\u66f4\u591a",
                    modifier = Modifier.size(17.dp).clickable { setExpanded(!expanded) }
                )
            }
        }
        // A 0.5dp divider ends every item. It spans the padded width, so it starts and stops 15dp
        // from the screen edges.
        Box(modifier = Modifier.fillMaxWidth().height(0.5.dp).background(Color(0xFFD8D8D8)))
    }
}

/**
 * The title row draws one tab per string in table and marks as selected the one whose position
 * equals selectTable.index. pageIndex is used only as the number on the message icon. Tab taps
 * pass the tapped position to onTabClick.
 */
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
        // Tabs are laid out in list order, so a title's position in table must match its
        // DynamicPageTable index for the highlight and the pager page to agree.
        table.forEachIndexed { tableIndex, title ->
            val selected = tableIndex == selectTable.index
            TitleCategoryItem(
                z = selected,
                i = tableIndex,
                titleStr = title,
                onItemClick = { onTabClick(it) }
            )
        }
        // Pushes the message icon to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        ConstraintLayout(
            modifier = Modifier
                .size(25.dp, 23.dp)
                .clickable { onMsgClick() }
        ) {
            // The notice icon, with the unread notice count over its corner.
            Box(modifier = Modifier.fillMaxSize()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_message),
                    contentDescription = stringResource(R.string.dynamic_message_title),
                    modifier = Modifier.fillMaxSize()
                )
                // The number is shown only when pageIndex is above zero; zero or a negative value
                // leaves the icon bare.
                if (pageIndex > 0) {
                    Text(
                        text = pageIndex.toString(),
                        color = Color.White,
                        fontSize = 9.sp,
                        modifier = Modifier.align(Alignment.TopEnd).background(Color(0xFFFF3B30), CircleShape).padding(horizontal = 3.dp)
                    )
                }
            }
        }
        // Keeps the icon 15dp from the right edge, matching the 15dp side padding of the items.
        Spacer(modifier = Modifier.width(15.dp))
    }
}
