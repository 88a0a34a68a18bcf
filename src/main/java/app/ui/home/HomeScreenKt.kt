/*
 * Draws the home tab: a row of table titles with search and filter buttons, a profile-editing
 * prompt, and two kinds of user cards, a grid tile and a chat row, each with a call button. Pager
 * pages map to HomePageTable values through tableForPage and back through indexOfTable. Both
 * functions branch on the table count, which is four when the HOT table is shown and three
 * otherwise. HomeScreen reads the view model's uiState and builds the title list from Singleton's
 * userSex. It starts the pager at the selected table's index and reports each new current page to
 * the view model as a table. Card callbacks carry a HomeUserData and a call kind of 1, 2 or 3,
 * which HomeScreen turns into the user's id and kind for sendCallInvite.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zennovo.velnolix.R
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.data.HomeUserData
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import ui.basic.AsyncImage
import ui.basic.LocalSheetState
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * Maps a pager page index to its HomePageTable for the given number of tabs. With four tabs the
 * pages run HOT, ACTIVE, NEW, CHAT; with three, HOT is left out and ACTIVE starts at page 0. For
 * example, page 2 yields TABLE_NEW when tableCount is 4 but TABLE_CHAT when it is 3.
 */
fun tableForPage(page: Int, tableCount: Int): HomePageTable {
    // Any count other than 4, including 0 or 5, takes the three-table mapping.
    val mapping = if (tableCount == 4) {
        mapOf(
            0 to HomePageTable.TABLE_HOT,
            1 to HomePageTable.TABLE_ACTIVE,
            2 to HomePageTable.TABLE_NEW,
            3 to HomePageTable.TABLE_CHAT
        )
    } else {
        mapOf(
            0 to HomePageTable.TABLE_ACTIVE,
            1 to HomePageTable.TABLE_NEW,
            2 to HomePageTable.TABLE_CHAT
        )
    }

    // A page missing from the map, such as 3 with three tables or any negative page, is logged to
    // standard output and falls back to the first table of the layout. For example, page 5 with
    // tableCount 3 gives TABLE_ACTIVE.
    return mapping[page] ?: run {
        println("Invalid page index: $page for tableList size: $tableCount")
        if (tableCount == 4) HomePageTable.TABLE_HOT else HomePageTable.TABLE_ACTIVE
    }
}


/**
 * Inverse of tableForPage for the same tableCount: tableForPage(t.indexOfTable(n), n) returns t
 * for every table shown in that layout. TABLE_CHAT gives 3 with four tables and 2 with three.
 */
fun HomePageTable.indexOfTable(tableCount: Int): Int {
    return if (tableCount == 4) {
        // This when has no else branch, so it compiles only because these four constants cover
        // every HomePageTable value.
        when (this) {
            HomePageTable.TABLE_HOT -> 0
            HomePageTable.TABLE_ACTIVE -> 1
            HomePageTable.TABLE_NEW -> 2
            HomePageTable.TABLE_CHAT -> 3
        }
    } else {
        // TABLE_HOT lands in the else branch here and gets index 0, the same index as
        // TABLE_ACTIVE, so a HOT selection highlights the first of the three tabs.
        when (this) {
            HomePageTable.TABLE_NEW -> 1
            HomePageTable.TABLE_CHAT -> 2
            else -> 0
        }
    }
}

/**
 * One title in the category row. z picks the bold, larger style, a smaller top padding and the
 * gradient bar beneath the text. i is the index handed back through onItemClick when the column is
 * tapped. By default the column fills the row's height, so the whole strip above and below the
 * text is tappable.
 */
@Composable
fun TitleCategoryItem(
    modifier: Modifier = Modifier
        .fillMaxHeight()
        .padding(start = 15.dp),
    z: Boolean,
    i: Int,
    titleStr: String,
    onItemClick: (Int) -> Unit
) {

    // Both styles are remembered per item and never reassigned here, so they are built once rather
    // than on every recomposition.
    val selectTitleStyle = remember {
        mutableStateOf(
            TextStyle(
                color = Color(0xff000000),
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
    val unselectTitleStyle = remember {
        mutableStateOf(
            TextStyle(
                color = Color(0xff888888),
                fontSize = 14.sp
            )
        )
    }
    Column(
        modifier = modifier
            .clickable {
                onItemClick(i)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The selected title starts 5 dp higher than an unselected one, 14 dp instead of 19 dp
        // from the top of the row.
        Text(
            text = titleStr,
            modifier = Modifier.padding(
                top = if (z) 14.dp else 19.dp
            ),
            style = if (z) selectTitleStyle.value else unselectTitleStyle.value
        )



        // Only the selected title gets the 15 by 3 dp gradient underline; unselected titles have
        // nothing below the text.
        if (z) {
            Box(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .size(15.dp, 3.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF4AAFFE),
                                Color(0xFFA146FF)
                            )
                        ),
                        RoundedCornerShape(2.dp)
                    )
            )
        }
    }
}

/**
 * Top row of the home page. The highlighted title comes from homePageTable through indexOfTable,
 * with list.size as the table count, not from the last tap. It therefore changes only when the
 * caller passes a new table. Titles sit on the left, and a weighted spacer pushes the search and
 * filter buttons to the right edge.
 */
@Composable
fun HomeTitleWidget(
    homePageTable: HomePageTable,
    list: ArrayList<String>,
    onItemSelect: (Int) -> Unit,
    onSearchClick: () -> Unit,
    onTitleClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(53.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The list size decides the index mapping, so a four-entry list expects HOT at index 0.
        // The tapped index is forwarded unchanged to onItemSelect.
        list.forEachIndexed { index, s ->
            TitleCategoryItem(
                z = index == homePageTable.indexOfTable(list.size),
                i = index,
                titleStr = s,
                onItemClick = { onItemSelect(index) }
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        // Each 32 dp wide column spans the full row height, giving a tap target larger than the 17
        // dp icon inside.
        Column(
            modifier = Modifier
                .width(32.dp)
                .fillMaxHeight()
                .clickable {
                    onSearchClick()
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.search_icon),
                contentDescription = null,
                modifier = Modifier.size(17.dp, 17.dp)
            )
        }
        // This button reports onTitleClick; its icon is the home_on_filter drawable.
        Column(
            modifier = Modifier
                .width(32.dp)
                .fillMaxHeight()
                .clickable {
                    onTitleClick()
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.home_on_filter),
                contentDescription = null,
                modifier = Modifier.size(17.dp, 17.dp)
            )
        }
        Spacer(modifier = Modifier.width(7.5.dp))
    }
}


/**
 * Card prompting the user to edit their profile; a tap anywhere on it calls onEditProfileClick. It
 * shows a gradient circle with an icon, a title and description from string resources, and a
 * gradient pill with the action text.
 */
@Composable
fun HomeEditProfileWidget(
    onEditProfileClick: () -> Unit
) {
    // Modifier order matters here: padding comes before background and clickable. The grey rounded
    // card and its tap area are therefore inset 12 dp from the sides, and the margin around them
    // does not respond to taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 8.dp)
            .background(Color(0xFFF8F8F8), shape = RoundedCornerShape(12.dp))
            .clickable {
                onEditProfileClick()
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(58.dp)
                .padding(start = 8.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 42 dp square with a 21 dp corner radius renders as a circle behind the icon.
            Column(
                modifier = Modifier
                    .width(42.dp)
                    .height(42.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF4AAFFE),
                                Color(0xFFA146FF)
                            )
                        ),
                        shape = RoundedCornerShape(21.dp)
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.home_art),
                    contentDescription = null,
                    modifier = Modifier.size(21.dp, 19.dp)
                )
            }

            // With weight(1f) the circle and the action pill are measured first and keep their
            // widths, and this text column gets the width that remains between them.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, top = 9.dp)
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.home_edit_profile_title),
                    style = TextStyle(
                        color = Color(0xFF111118),
                        fontSize = 14.sp
                    )
                )

                Text(
                    text = stringResource(id = R.string.home_edit_profile_desc),
                    modifier = Modifier.padding(top = 4.dp),
                    style = TextStyle(
                        color = Color(0xFF919191),
                        fontSize = 12.sp
                    )
                )
            }

            // wrapContentWidth makes the pill as wide as its text plus the 8 dp padding on each
            // side.
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF4AAFFE),
                                Color(0xFFA146FF)
                            )
                        ),
                        shape = RoundedCornerShape(15.dp)
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.home_edit_profile_action),
                    modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        lineHeight = 16.sp
                    )
                )
            }
        }
    }

}

/**
 * Grid tile for one user: an avatar image under a dark gradient, the name, an optional age and
 * work line, a per-minute price and a call button. isVip hides the age and work line and raises
 * the vertical padding of the bottom row from 5 to 12 dp.
 */
@Composable
fun HomeGridItem(
    isVip: Boolean,
    data: HomeUserData,
    pageTable: HomePageTable,
    onUserClick: (HomeUserData) -> Unit,
    onCallClick: (HomeUserData, Int) -> Unit
) {
    // A memberStatus of 1 sets isOnline, which switches the name colour and adds the member badge
    // after it.
    val isOnline = data.memberStatus == 1

    // Keying on userId ties the state composed inside to that user, so the state follows the user
    // when the list order changes.
    key(data.userId) {
        // aspectRatio sets width divided by height, so a tile that fills its column is taller than
        // it is wide. The clip rounds the avatar, the gradient and the tap ripple to 12 dp
        // corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .aspectRatio(0.76744187f)
                .clickable {
                    onUserClick(data)
                }
        ) {
            // A null avatar is passed to AsyncImage as an empty string.
            AsyncImage(Modifier.fillMaxSize(), data.avatar ?: "")

            // 渐变遮罩
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(0x00000000),
                                Color(0x73000000)
                            )
                        )
                    )
            )

            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 12.dp, vertical = if (isVip) 12.dp else 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A missing nickName is shown as an empty string.
                        Text(
                            text = data.nickName ?: "",
                            style = TextStyle(
                                color = if (isOnline) Color(0xFFE52A29) else Color(0xFFFFFFFF),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 14.sp
                            )
                        )
                        if (isOnline) {
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(id = R.drawable.home_member),
                                contentDescription = null,
                                modifier = Modifier.size(17.dp, 14.dp)
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // Non-VIP tiles show the age and optional work. A null age prints as 0, and a
                    // null work drops both the spacer and the text.
                    if (!isVip) {
                        Row {
                            Text(
                                text = (data.age ?: 0).toString() + "岁",
                                style = TextStyle(
                                    color = Color(0xFFFFFFFF),
                                    fontSize = 10.sp,
                                    lineHeight = 13.sp
                                )
                            )
                            if (data.work != null) {
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = data.work,
                                    style = TextStyle(
                                        color = Color(0xFFFFFFFF),
                                        fontSize = 10.sp,
                                        lineHeight = 13.sp
                                    )
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                    }

                    // The price follows the first enabled mode in the order video, voice, IM. For
                    // example, videoStatus 0, voiceStatus 1 and imStatus 1 show voicePrice. When
                    // no status equals 1, or the chosen price is null, the coin row is left out.
                    val price: String? = when {
                        data.videoStatus == 1 -> data.videoPrice
                        data.voiceStatus == 1 -> data.voicePrice
                        data.imStatus == 1 -> data.imPrice
                        else -> null
                    }
                    price?.let {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource(id = R.drawable.home_coin),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp, 13.dp)
                            )
                            Spacer(modifier = Modifier.width(3.dp))
                            Text(
                                text = it + "/分钟",
                                style = TextStyle(
                                    color = Color(0xFFFFFFFF),
                                    fontSize = 8.sp,
                                    lineHeight = 9.sp
                                )
                            )
                        }
                    }
                }

                // 1 = video, 2 = voice, 3 = otherwise
                var callType: Int
                // The icon and callType use the same video-then-voice order as the price but make
                // no IM check. A user with neither video nor voice enabled always gets the chat
                // icon and kind 3.
                val iconRes = when {
                    data.videoStatus == 1 -> {
                        callType = 1
                        R.drawable.home_video
                    }

                    data.voiceStatus == 1 -> {
                        callType = 2
                        R.drawable.home_phone
                    }

                    else -> {
                        callType = 3
                        R.drawable.home_chat
                    }
                }

                // This image has its own clickable, so a tap on the icon is handled here and calls
                // onCallClick rather than the tile's onUserClick.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(31.dp)
                        .clickable {
                            onCallClick(data, callType)
                        }
                )
            }
        }
    }
}

/**
 * Single-row list entry for a user: a round avatar, the name and a call icon, laid out with
 * ConstraintLayout. A tap on the row reports onUserClick. A tap on the icon reports onCallClick
 * with kind 1 for video, 2 for voice and 3 otherwise.
 */
@Composable
fun HomeChatItem(
    index: Int,
    data: HomeUserData,
    count: Int,
    onUserClick: (HomeUserData) -> Unit,
    onCallClick: (HomeUserData, Int) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                onUserClick(data)
            }
    ) {
        // Three references, one per child, tie each composable to its constraints below.
        val (avatarRef, nameRef, callRef) = createRefs()

        AsyncImage(
            Modifier
                .size(48.dp)
                .clip(CircleShape)
                .constrainAs(avatarRef) {
                    // Linking the avatar to both the top and the bottom of the parent with 10 dp
                    // margins makes the row 68 dp tall: the 48 dp avatar plus both margins. The
                    // name and the icon are shorter and only centre on the avatar.
                    start.linkTo(parent.start, margin = 12.dp)
                    top.linkTo(parent.top, margin = 10.dp)
                    bottom.linkTo(parent.bottom, margin = 10.dp)
                },
            data.avatar ?: ""
        )

        Text(
            text = data.nickName ?: "",
            modifier = Modifier.constrainAs(nameRef) {
                start.linkTo(avatarRef.end, margin = 8.dp)
                centerVerticallyTo(avatarRef)
            },
            style = TextStyle(
                color = Color(0xFF111118),
                fontSize = 14.sp
            )
        )

        // Same precedence as in the grid tile: video first, then voice, otherwise chat.
        val callType = when {
            data.videoStatus == 1 -> 1
            data.voiceStatus == 1 -> 2
            else -> 3
        }
        val iconRes = when (callType) {
            1 -> R.drawable.home_video
            2 -> R.drawable.home_phone
            else -> R.drawable.home_chat
        }
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(31.dp)
                .clickable {
                    onCallClick(data, callType)
                }
                .constrainAs(callRef) {
                    // The call icon is pinned 12 dp from the parent's end and centred vertically
                    // on the avatar.
                    end.linkTo(parent.end, margin = 12.dp)
                    centerVerticallyTo(avatarRef)
                }
        )
    }
}


/**
 * Entry composable for the home tab. It takes the view model from Hilt unless one is passed in and
 * collects the view model's uiState. It builds the title list, starts the pager at the selected
 * table and wires page changes back to the view model.
 */
@Composable
fun HomeScreen(
    modifier: Modifier,
    lisState: LazyListState,
    gridState: LazyGridState,
    jumpSearch: () -> Unit,
    jumUserDetail: (HomeUserData) -> Unit,
    sendCallInvite: (String, Int) -> Unit,
    editInfo: () -> Unit,
    openBanner: (String) -> Unit,
    model: HomeViewModel = hiltViewModel()
) {

    val mHomeScreenViewModel: HomeViewModel = model
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val mHomeState = mHomeScreenViewModel.uiState.collectAsStateWithLifecycle()

    // The filter sheet opens in the app's bottom sheet.
    val screenController = LocalSheetState.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // With a userSex of 1 the HOT tab is included and four titles are shown; any other value gives
    // three. tableList.size is the count passed to tableForPage and indexOfTable below.
    val showHotTable = Singleton.getInstance().userSex == 1
    val tableList = if (showHotTable) {
        arrayListOf<String>("热门", "活跃", "新人", "聊过")
    } else {
        arrayListOf<String>("活跃", "新人", "聊过")
    }
    // defTable is the first tab of the layout in use, the same table that tableForPage falls back
    // to.
    val defTable = if (tableList.size == 4) {
        HomePageTable.TABLE_HOT
    } else {
        HomePageTable.TABLE_ACTIVE
    }


    // The state's data is cast to a nullable HomePageData; null data or a null selectTable falls
    // back to defTable.
    val selectTable =
        (mHomeState.value.data as HomePageData?)?.selectTable ?: defTable


    // rememberPagerState uses the initial page only when it first creates the state, so a later
    // change of selectTable does not move the pager. The page count comes from a lambda, so it
    // reads the current tableList size.
    val pagerstate =
        rememberPagerState(selectTable.indexOfTable(tableList.size), pageCount = { tableList.size })

    // snapshotFlow emits the current page once at start and then on every page change. The view
    // model therefore selects (and reloads) the initial page's table too, not only after swipes.
    LaunchedEffect(pagerstate) {
        // snapshotFlow skips a value equal to the last one it emitted, so recompositions that
        // leave the page unchanged do not call onTableSelected again. The collection is cancelled
        // when HomeScreen leaves the composition.
        snapshotFlow { pagerstate.currentPage }.collect { page ->
            mHomeScreenViewModel.onTableSelected(tableForPage(page, tableCount = tableList.size))
        }
    }

    // The content receives defTable as its initial table, while the pager itself started from
    // selectTable. A call button sends the user's id and the call kind.
    TabScreen("HomeTab") {
        // HomeScreenContent is called with its arguments, and its result is then invoked with the
        // three flags that NetworkStateHandlerUI supplies. The loadFirstPage lambda is passed to
        // the handler as its second argument. A null userId reaches sendCallInvite as an empty
        // string, and the call kind passes through unchanged.
        NetworkStateHandlerUI("Main", { mHomeScreenViewModel.loadFirstPage() }) { isEmpty, isLoading, isSuccess ->
            HomeScreenContent(
                initialTable = defTable,
                tables = tableList,
                viewModel = mHomeScreenViewModel,
                pagerState = pagerstate,
                onClickAction = jumpSearch,
                uiState = mHomeState,
                coroutineScope = scope,
                navigator = screenController,
                editInfo = editInfo,
                onUserClick = jumUserDetail,
                onCallClick = { user, kind -> sendCallInvite(user.userId ?: "", kind) },
                onBannerClick = openBanner,
                context = context
            )(isEmpty, isLoading, isSuccess)
        }
    }
}
