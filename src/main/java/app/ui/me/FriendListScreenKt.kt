/*
 * Builds the friend list screen: a title bar with four tabs sits above a horizontal pager, and
 * each page is a swipe-refresh list of user rows. FriendListScreen picks the starting table from
 * the pageIndex argument or the view model's state and creates the pager state. It then starts a
 * lifecycle hook and a pager observer that share one table reference, and hands everything to
 * FriendListContent inside a network-state wrapper. Tapping a tab in FriendsTitleWidget scrolls
 * the pager, but the highlighted tab is read back from the view model's FriendPageData, not from
 * the pager. FriendCallItem draws one user and changes its action button when the black-list table
 * is selected. tableIndex gives each table its tab position, and every tab list here follows that
 * order.
 */
package app.ui.me

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.callbacks.DispatchLambda
import app.nav.RealPersonRouteTable
import app.navigation.PopAction
import app.ui.network.ObserveNetworkState
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.FriendPageData
import com.zennovo.velnolix.data.FriendPageTable
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import ui.basic.DefaultNoMoreDataUI
import ui.basic.EmptyCenterLayout
import ui.basic.RefreshingUI
import ui.basic.SwipeRefresh
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import app.flow.internal.EditUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import com.zennovo.velnolix.data.UserRemark
import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel
import ui.basic.AsyncImage
import ui.basic.LocalDialogWindow
import ui.basic.LocalSheetState

/**
 * Draws a rounded light-blue card with one line of 12sp prompt text from a string resource. The
 * leading Spacer and the Box go straight into the caller's layout, so the 8dp gap shows as
 * vertical space only when the caller is a column.
 */
@Composable
fun FriendEditProfileWidget(
    onEditProfileClick: () -> Unit,
) {
    Spacer(modifier = Modifier.height(8.dp))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
            .background(Color(0xFFF3F4FF), RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = null,
                indication = null,
                onClick = {

                }
            )

    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, top = 6.dp, bottom = 6.dp)
                    .wrapContentHeight()
                    .weight(1f),

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The span runs from index 0 up to but not including 23, so the first 23
                // characters of the resource text are gray and the rest keep the 0xFF111118 color
                // passed to Text.
                val annotatedString = buildAnnotatedString {
                    append(stringResource(R.string.app_rec_add_friend_empty))
                    addStyle(
                        style = SpanStyle(color = Color.Gray),
                        start = 0,
                        end = 23,
                    )
                }
                androidx.compose.material3.Text(
                    annotatedString, style = TextStyle(
                        fontSize = 12.sp
                    ),
                    modifier = Modifier
                        .padding(
                            top = 8.dp, bottom = 8.dp
                        )
                        .wrapContentHeight(),
                    color = Color(0xFF111118)
                )
            }
        }
    }
}

/**
 * Entry point of the screen. pageIndex is a numeric string naming the starting tab, and toInt
 * throws on anything that isn't a number. listState is passed on to the page list, and the two
 * callbacks reach each row through FriendListContent.
 */
@Composable
fun FriendListScreen(
    modifier: Modifier,
    pageIndex: String,
    listState: LazyListState,
    gridState: LazyGridState,
    popAction: PopAction,
    openUserDetail: (data: UserRemark) -> Unit,
    openChatDetail: (adminId: String, selfId: String) -> Unit,
    viewModel: FriendViewModel = hiltViewModel<FriendViewModel>()
) {
    // The State object is passed down instead of its value, so each child that reads .value
    // recomposes on every new emission.
    val editUiState = viewModel.uiState.collectAsState()
    val dialogWindow = LocalDialogWindow.current
    val sheetState = LocalSheetState.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Tab titles in tab order. Their order must match tableIndex and the table lists below, and
    // their count sets the pager's page count.
    val tabList = arrayListOf<String>(
        "好友", "关注", "粉丝", "黑名单"
    )
    // Maps pageIndex to a table. For example, "2" gives TABLE_FANS. "7" has no entry, so it prints
    // a message and falls back to TABLE_FRIEND, because the list always has 4 titles here.
    val defaultSelectTable = tabList.size.let { size ->
        val index = pageIndex.toInt()
        val map = mapOf(
            0 to FriendPageTable.TABLE_FRIEND,
            1 to FriendPageTable.TABLE_CONCERNED,
            2 to FriendPageTable.TABLE_FANS,
            3 to FriendPageTable.TABLE_BLACK_LIST
        )
        map[index] ?: run {
            println("Invalid page index: $index for tableList size: $size")
            if (size == 4) FriendPageTable.TABLE_FRIEND else FriendPageTable.TABLE_BLACK_LIST
        }
    }
    // A table already held in the view model's FriendPageData wins over the pageIndex default. The
    // cast needs data to be null or a FriendPageData; any other type throws.
    val selectTable = (editUiState.value.data as FriendPageData?)?.selectTable ?: defaultSelectTable
    val index = pageIndex.toInt()
    // initialPage is read only when the pager state is first created. After that, the pager moves
    // through scroll calls, not through a new selectTable.
    val pagerState = rememberPagerState(
        initialPage = selectTable.tableIndex(),
        pageCount = { tabList.size },
    )
    val lifecycleOwner = LocalLifecycleOwner.current
    // The table the pager last asked for. It starts at the default table; on every resume the
    // lifecycle observer hands the table it holds then to the view model.
    val tableRef = remember { Ref.ObjectRef<FriendPageTable>().apply { element = defaultSelectTable } }
    DisposableEffect(lifecycleOwner) {
        // DisposableEffect needs a DisposableEffectResult as the block's last value, hence the
        // cast. The effect is torn down and run again whenever the lifecycle owner changes.
        DispatchLambda(lifecycleOwner, viewModel, tableRef, 2)(this) as DisposableEffectResult
    }
    // Keyed on pagerState, so the observer starts once per pager state and is cancelled when the
    // screen leaves composition. The tables are listed in tab order.
    LaunchedEffect(pagerState) {
        // Gets the same tableRef as the lifecycle hook above. That shared reference is how the
        // table reached by paging becomes the one handed over on resume.
        PagerIndexObserver(
            pageIndex = pageIndex,
            pagerState = pagerState,
            tabs = arrayListOf(
                FriendPageTable.TABLE_FRIEND,
                FriendPageTable.TABLE_CONCERNED,
                FriendPageTable.TABLE_FANS,
                FriendPageTable.TABLE_BLACK_LIST
            ),
            friendViewModel = viewModel,
            tabRef = tableRef,
            selectedFlag = editUiState
        )
    }
    // The friend list's own route from RealPersonRouteTable keys ObserveNetworkState, and the
    // whole screen body is drawn inside its content lambda.
    val nestedRoute = RealPersonRouteTable.friendList.route
    ObserveNetworkState(nestedRoute) {
        FriendListContent(
            tabList = tabList,
            popAction = popAction,
            pagerState = pagerState,
            editUiState = editUiState,
            viewModel = viewModel,
            scope = scope,
            listState = listState,
            openChatDetail = openChatDetail,
            openUserDetail = openUserDetail
        )
    }
}


/**
 * Body of the friend list: the title bar with its four tabs over a pager with one list per tab.
 * A tab tap scrolls the pager; the page change then reaches the view model through
 * PagerIndexObserver, which reloads the list for that table. Each page shows the current list.
 */
@Composable
fun FriendListContent(
    tabList: ArrayList<String>,
    popAction: PopAction,
    pagerState: PagerState,
    editUiState: State<EditUiState>,
    viewModel: FriendViewModel,
    scope: CoroutineScope,
    listState: LazyListState,
    openChatDetail: (adminId: String, selfId: String) -> Unit,
    openUserDetail: (data: UserRemark) -> Unit,
) {
    // Until the view model publishes FriendPageData, the title bar highlights the first tab,
    // whatever page the pager started on.
    val table = (editUiState.value.data as FriendPageData?)?.selectTable ?: FriendPageTable.TABLE_FRIEND
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FriendsTitleWidget(
            friendPageTable = table,
            list = tabList,
            onBack = { popAction() },
            onTabSelected = { index ->
                val target = when (index) {
                    0 -> FriendPageTable.TABLE_FRIEND
                    1 -> FriendPageTable.TABLE_CONCERNED
                    2 -> FriendPageTable.TABLE_FANS
                    else -> FriendPageTable.TABLE_BLACK_LIST
                }
                scope.launch { pagerState.PagerScrollToTable(target, index) }
            }
        )
        // weight(1f) gives the pager all the height below the 60dp title bar. The page lambda
        // ignores the page number.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) {
            // Reading the state here recomposes the page on every new list. Refresh and load-more
            // go through the view model's pager ("2" refresh, "3" more, 20 per page).
            val uiState = editUiState.value
            SwipeRefresh(
                false,
                topComponent = { RefreshingUI(it) },
                loadMoreUI = {},
                emptyLayout = { EmptyCenterLayout() },
                topContent = {},
                bottomContent = { DefaultNoMoreDataUI() },
                items = uiState.list,
                refreshing = uiState.refreshing,
                refreshing1 = uiState.requestFinish,
                refreshingSucceeded = uiState.refreshFinish,
                onRefresh = { viewModel.refresh(20, "2") },
                onDelayed = { viewModel.clearFlags() },
                showBottom = true,
                onScrolled = {
                    if (!uiState.loading && uiState.loadMore) viewModel.loadMore(20, "3")
                },
                listState = listState,
                itemContent = { _, item ->
                    // The row's action opens the chat with the related user.
                    FriendCallItem(
                        data = item as UserRemark,
                        onAction = { openChatDetail(it.reUserId, it.userId) },
                        onUserClick = openUserDetail,
                        viewModel = viewModel
                    )
                }
            )
        }
    }
}


/**
 * One tab title. When selected it shows bold 20sp black text with 14dp top padding and an 18x3dp
 * gradient bar below. When not selected it shows 15sp gray text with 19dp top padding and no bar.
 * A tap reports the item's own index.
 */
@Composable
fun FriendTitleCategoryItem(
    modifier: Modifier,
    selected: Boolean,
    index: Int,
    titleStr: String,
    onItemClick: (Int) -> Unit
) {

    // Both styles are remembered without keys and never reassigned, so they stay fixed for the
    // item's lifetime; only selected chooses between them.
    val selectedColor by remember {
        mutableStateOf(
            TextStyle(
                color = Color(0xFF000000),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )

        )
    }
    val normalColor by remember {
        mutableStateOf(
            TextStyle(
                color = Color(0xFF888888),
                fontSize = 15.sp
            )

        )
    }
    val finalTextStyle = if (selected) selectedColor else normalColor

    Column(
        modifier = modifier.clickable(
            interactionSource = null,
            indication = null,
            onClick = {
                onItemClick(index)
            }
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        androidx.compose.material3.Text(
            text = titleStr,
            modifier = Modifier.padding(
                top = if (selected) 14.dp else 19.dp
            ),
            style = finalTextStyle,

            )
        // Only the selected tab has the bar, so tabs differ in height. The title Row aligns them
        // at the bottom.
        if (selected)
            Box(
                modifier = Modifier.padding(top = 4.dp)
                    .size(width = 18.dp, height = 3.dp)
                    .background(
                        shape = RoundedCornerShape(2.dp),
                        brush = Brush.linearGradient(
                            listOf(Color(0xFF4AAFFE), Color(0xFFA146FF))
                        )
                    )
            )
    }

}


/**
 * A 60dp row holding a 16dp gap, a back icon, and then one FriendTitleCategoryItem per title with
 * 24dp after each. A title is highlighted when its position equals friendPageTable.tableIndex(),
 * so the list order must follow tableIndex. onTabSelected receives the position, not a table.
 */
@Composable
fun FriendsTitleWidget(
    friendPageTable: FriendPageTable,
    list: ArrayList<String>,
    onBack: () -> Unit,
    onTabSelected: (index: Int) -> Unit,

) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {

        Spacer(modifier = Modifier.width(16.dp))
        //返回
        Image(
            painter = painterResource(id = R.drawable.icon_release_back),
            contentDescription = null,
            modifier = Modifier
                .size(22.dp)
                .padding(end = 4.dp, bottom = 4.dp)
                .clickable(
                    onClick = { onBack() }
                )
        )
        Spacer(modifier = Modifier.width(24.dp))
        list.onEachIndexed { index, titleStr ->
            Log.e(
                "FriendsTitleWidget",
                "index:$index,titleStr:$titleStr,friendPageTable.index:${friendPageTable.tableIndex()}"
            )
            FriendTitleCategoryItem(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 4.dp, end = 4.dp),
                selected = index == friendPageTable.tableIndex(),
                index = index,
                titleStr = titleStr,
                onItemClick = { onTabSelected(index) }
            )
            Spacer(modifier = Modifier.width(24.dp))
        }
    }
}


/**
 * One user row. The avatar and the name block both call onUserClick, and the right-side button
 * depends on the selected table. The row collects the view model state itself to learn which table
 * is selected.
 */
@Composable
fun FriendCallItem(
    data: UserRemark,
    onAction: (data: UserRemark) -> Unit,
    onUserClick: (data: UserRemark) -> Unit,
    viewModel: FriendViewModel = hiltViewModel()
) {

    // Each row subscribes to uiState on its own, so any state emission recomposes every visible
    // row.
    val editUiState = viewModel.uiState.collectAsState().value

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp, end = 12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {

        Box {
            // The avatar gets its own interaction source, and with the null indication a tap shows
            // no ripple.
            val interSource = remember { MutableInteractionSource() }
            AsyncImage(
                Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = interSource,
                        indication = null,
                        onClick = {
                            onUserClick(data)
                        }
                    ),
                data.avatar.orEmpty(),
                2131165531
            )
            // newStatus 1 adds the icon_un_online image at the avatar's bottom end. Its 12dp side
            // paddings inside the 48dp width leave 24dp for the image, and the 14dp y offset
            // pushes it below the avatar's edge.
            if (data.newStatus == 1) {
                Image(painter = painterResource(id = R.drawable.icon_un_online),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 48.dp, height = 33.dp)
                        .padding(start = 12.dp, end = 12.dp)

                        .align(Alignment.BottomEnd)
                        .offset(x = 0.dp, y = 14.dp)

                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth(),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val interSource = remember { MutableInteractionSource() }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            interactionSource = interSource,
                            indication = null,
                            onClick = {
                                onUserClick(data)
                            }
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // A null nickname shows as empty text. memberStatus 1 turns the name red
                        // with W600 weight, and any other value gives near-black normal text.
                        androidx.compose.material3.Text(
                            text = data.nickName ?: "",
                            color = Color(if (data.memberStatus == 1) 0xFFE52A29 else 0xFF060606),
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = if (data.memberStatus == 1) FontWeight.W600 else FontWeight.Normal,
                                lineHeight = 14.sp
                            )
                        )
                        // The VIP icon follows the name only when memberStatus is exactly 1.
                        if (data.memberStatus == 1) {
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(id = R.drawable.icon_vip),
                                contentDescription = null,
                                modifier = Modifier.size(width = 17.dp, height = 14.dp)
                            )
                        }
                        //实名认证
                        if (data.attestationStatus == 1) {
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(id = R.drawable.icon_real_name),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(width = 37.dp, height = 15.dp)
                            )
                        }

                        Spacer(modifier = Modifier.width(4.dp))

                        //年龄
                        val size = 8.dp
                        val shape = RoundedCornerShape(size)

                        // The sex and age pill is clipped and filled white, with a 1dp gray border
                        // using the same 8dp corners. It is 15dp high, and its content sets its
                        // width.
                        Row(
                            modifier = Modifier
                                .clip(shape)
                                .background(Color(0xFFFFFFFF))
                                .height(15.dp)
                                .border(width = 1.dp, color = Color(0xFFE2E2E2), shape = RoundedCornerShape(size))
                            ,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(modifier = Modifier.width(4.dp))
                            //性别
                            if (data.sex == 0) {
                                // Only sex 0 shows the woman icon; every other value falls through
                                // to the man icon below.
                                Image(
                                    painter = painterResource(id = R.drawable.icon_woman),
                                    contentDescription = null,
                                    modifier = Modifier.size(width = 12.dp, height = 12.dp)
                                )
                            } else {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_man),
                                    contentDescription = null,
                                    modifier = Modifier.size(width = 12.dp, height = 12.dp)
                                )
                            }
                            //年龄
                            Spacer(modifier = Modifier.width(2.dp))
                            // A null age shows as 0 followed by the suffix. The 9sp text fits the
                            // 15dp pill height.
                            androidx.compose.material3.Text(
                                text = "${(data.age ?: 0L)}岁",
                                style = TextStyle(
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.W600,
                                    lineHeight = 12.sp
                                ),
                                color = Color(0xFF707070)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                        }

                    }
                    // createTime is shown as it comes, with no formatting; null shows as empty
                    // text.
                    androidx.compose.material3.Text(
                        text = data.createTime ?: "",
                        style = TextStyle(fontSize = 10.sp, lineHeight = 13.sp),
                        color = Color(0xFF888888)
                    )


                }

                Spacer(modifier = Modifier.width(5.dp))

                // On the black-list table, the row shows a text button that calls cancelBlock with
                // the row's userId. Every other table gets an icon that calls onAction, which the
                // list wires to opening the chat. The cast needs data to be null or a
                // FriendPageData.
                if ((editUiState.data as FriendPageData?)?.selectTable == FriendPageTable.TABLE_BLACK_LIST) {

                    val interSource = remember { MutableInteractionSource() }

                    // fillMaxHeight together with clickable makes the whole right strip tappable,
                    // including both 12dp spacers, not just the bordered label.
                    Row(
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(12.dp))
                            .fillMaxHeight()
                            .clickable(
                                interactionSource = interSource,
                                indication = null,
                                onClick = { viewModel.cancelBlock(data.userId) }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(12.dp))
                        val shape = RoundedCornerShape(12.dp)
                        Box(
                            modifier = Modifier
                                .clip(shape)
                                .background(Color(0xFFFFFFFF))
                                .border(width = 1.dp, color = Color(0xFFE5E5E5), shape = RoundedCornerShape(12.dp))

                            ,
                            contentAlignment = Alignment.Center
                        )
                        {
                            Text(
                                text = stringResource(id = R.string.black_friend),
                                modifier = Modifier.padding(
                                    top = 3.dp,
                                    bottom = 3.dp,
                                    start = 12.dp,
                                    end = 12.dp
                                ),
                                style = TextStyle(
                                    fontSize = 14.sp,
                                    lineHeight = 18.sp,
                                ),
                                color = Color(0xFF333333)
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                    }

                } else {


                    // A fixed 55dp column keeps the right edge lined up across rows. Only the 31dp
                    // icon inside it is clickable, and it uses the default indication.
                    Column(
                        modifier = Modifier.width(55.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_black_button_v2),
                            contentDescription = null,
                            modifier = Modifier
                                .size(width = 31.dp, height = 31.dp)
                                .clickable(
                                    onClick = {
                                        onAction(data)
                                    }
                                )
                        )
                    }
                }

            }
            // A 20dp gap and a 1dp divider close each row below its text and buttons.
            Spacer(modifier = Modifier.height(20.dp))
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFFD8D8D8),
            )
        }

    }

}

// Position of the table's tab in the title bar and pager
fun FriendPageTable.tableIndex(): Int {
    // The when has no else, so adding a FriendPageTable constant breaks compilation until it gets
    // a position here. The tab titles, the tap mapping and the observer's table list must keep the
    // same order.
    return when (this) {
        FriendPageTable.TABLE_FRIEND -> 0
        FriendPageTable.TABLE_CONCERNED -> 1
        FriendPageTable.TABLE_FANS -> 2
        FriendPageTable.TABLE_BLACK_LIST -> 3
    }
}
