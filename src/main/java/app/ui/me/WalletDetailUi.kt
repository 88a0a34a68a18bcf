/*
 * Draws the wallet trade-detail screen: an app-bar filter control, a paged list of trade rows, a
 * four-column grid of trade types, and a loading or empty placeholder. Reads come from the view
 * model's uiStateFlow, and writes go through update on its uiState. The arrow in
 * AppBarDetailAction and a cell tap in WalletTypeListGridView both change typeShow, and a cell tap
 * also sets tradeType and refresh. MemberWalletDetailUI builds the pager over
 * TradeDetailPagingSource and hands it, the collected state and a saveable filter flag to
 * WalletDetailContent inside NetworkStateHandlerUI. Each trade row opens a top sheet through
 * LocalTopSheetState.
 */
package app.ui.me

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.compose.collectAsLazyPagingItems
import app.nav.NavRouteAction
import app.wallet.MyWalletDetailUiState
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.TradeDetailPagingSource
import com.zennovo.velnolix.data.TradeDetailVO
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel
import kotlinx.coroutines.flow.update
import ui.basic.LocalTopSheetState
import androidx.compose.runtime.rememberCoroutineScope
import app.ui.network.ObserveNetworkState
import ui.basic.TopSheetContent

/**
 * AppBar 操作区 (筛选按钮)
 */
@Composable
fun AppBarDetailAction(
    isDetailBarOpen: Boolean,                                       // 当前状态
    viewModel: MyWalletDetailViewModel,
) {
    // Collected as Compose state, so the label below recomposes whenever the view model emits a
    // new tradeType or typeList.
    val uiState by viewModel.uiStateFlow.collectAsState()

    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {

            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shows the down arrow while the filter is closed and the up arrow while it is open; the
        // 16dp image has its own tap handler, separate from the surrounding row's.
        Image(
            painter = painterResource(if (!isDetailBarOpen) R.drawable.arrow_down else R.drawable.arrow_up),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Toggles from the value the caller passed in, not from uiState, so the arrow
                    // and the stored flag stay in step only while the caller passes
                    // uiState.typeShow.
                    val target = !isDetailBarOpen
                    viewModel.uiState.update { it.copy(typeShow = target) }
                },
            contentScale = ContentScale.Fit
        )

        // White backing behind the selected type's label.
        Box(
            modifier = Modifier
                .background(Color(0xFFFFFFFF)), contentAlignment = Alignment.TopStart
        ) {
            // A null tradeType looks up key 0; a missing key shows "null".
            Text(
                text = uiState.typeList[uiState.tradeType ?: 0].toString(),
                modifier = Modifier.padding(start = 8.dp, top = 3.dp, end = 12.dp, bottom = 3.dp),
                color = Color(0xFF333333),
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                )
            )
        }
        // Keeps 12dp between the label and whatever follows this action in the app bar.
        Spacer(modifier = Modifier.width(12.dp))
    }
}

/**
 * Entry screen for the wallet detail route; the view model comes from Hilt unless a caller
 * supplies one.
 */
@Composable
fun MemberWalletDetailUI(navRoute: NavRouteAction, viewModel: MyWalletDetailViewModel = hiltViewModel()) { // Hilt 自动注入
    // Kept as a State object rather than a delegated value, so it is read inside
    // WalletDetailContent rather than here.
    val uiState = viewModel.uiStateFlow.collectAsState()

    // Starts false and is stored with rememberSaveable, so it survives configuration changes; it
    // is handed down as filterVisible.
    val initialState = rememberSaveable { mutableStateOf(false) }
    // Pages of 20 are served by the view model's paging source. The pager is remembered, so a
    // recomposition keeps the loaded pages.
    val items = remember(viewModel) {
        // The pager calls this factory for each new source it needs, such as after a refresh, and
        // every source is built with the same view model.
        Pager(PagingConfig(pageSize = 20)) {
            TradeDetailPagingSource(viewModel)
        }.flow
    }.collectAsLazyPagingItems()

    // Overrides system back so it runs the same navRoute action that is passed to the content as
    // onBack.
    BackHandler {
        navRoute()
    }

    // The three flags supplied by the handler are forwarded unchanged to the content along with
    // the shared state and pager items.
    NetworkStateHandlerUI("member/wallet/detail") { isEmpty, isLoading, isSuccess ->
        WalletDetailContent(
            isEmpty, isLoading, isSuccess,
            onBack = navRoute,
            viewModel = viewModel,
            uiState = uiState,
            pagingItems = items,
            filterVisible = initialState,
        )
    }
}

/**
 * One trade row, preceded by a thin divider; the row's tap uses the top-sheet state read from the
 * composition here.
 */
@Composable
fun WalletDetailItemUI(vo: TradeDetailVO, uiState: MyWalletDetailUiState) {
    val store = LocalTopSheetState.current
    // 1dp light-gray divider, inset 8dp on each side, drawn above every row including the first.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .height(1.dp)
            .background(color = Color(0xFFE5E5E5))

    )


    // The outer 4dp padding sits outside the clickable, so taps there miss the row, while the
    // inner 8dp lies inside the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                // Opens the top sheet on the tapped trade; the sheet loads its detail.
                onClick = TradeDetailActionLambda(uiState, store, vo, 0)
            )
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // If the name is null, toString renders the text "null"; the creation time below
            // behaves the same way.
            Text(
                text = vo.tradeName.toString(),
                style = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = vo.createTime.toString(),
                style = TextStyle(
                    color = Color(0xFF787B86),
                    fontSize = 14.sp
                )
            )
        }
        // Takes all spare width, pushing the amount to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        // Amounts containing "+" use the accent color, for example "+12.50", while "-12.50" stays
        // dark gray; a null amount shows as empty text in dark gray.
        Text(
            text = vo.amount ?: "",
            style = TextStyle(
                color = if (vo.amount?.contains("+") == true) Color(0xFF727FFE) else Color(0xFF333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }

}

/**
 * Filter grid of trade types in four fixed columns, where each entry's key is compared with
 * tradeType and its value is the label.
 */
@Composable
fun WalletTypeListGridView(
    drawerStateOpen: Boolean,
    onToggleDrawer: (Int) -> Unit,
    uiState: MyWalletDetailUiState,
    viewModel: MyWalletDetailViewModel,
) {
    // May be null; the height and items below then fall back to zero rows and an empty map. A cell
    // is highlighted only when its key equals tradeType, so a null tradeType highlights no cell.
    val typeList = uiState.typeList

    // Height is rows of four, rounded up, times 55dp: 8 entries give 110dp, 6
    // entries give 110dp, and a null list gives 0 rows.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier
            .clip(
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp
                )
            )
            .fillMaxWidth()
            .background(color = Color(0xFFFFFFFF))
            .height(((((typeList?.size ?: 0) + 3) / 4) * 55.dp)),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            items(
                items = (typeList ?: mutableMapOf()).entries.toList()
            ) { vo ->

                Box(
                    modifier = Modifier
                        .height(55.dp)
                        .fillMaxWidth()
                        .background(
                            color = if (uiState.tradeType != vo.key) Color(0xFFF8F8F8) else Color(0x1A727FFE)
                        )
                        .clickable {
                            // Closes the filter before the selection is recorded. refresh is
                            // computed from the previous type in the same update, so it tells
                            // whether the type changed.
                            viewModel.uiState.update {
                                // Setting typeShow to false hides the grid. Tapping type 2 while 2
                                // is already selected leaves refresh false; tapping 3 from 2 sets
                                // it true.
                                it.copy(
                                    typeShow = false,
                                    refresh = vo.key != it.tradeType,    // 用于判断type类型是否有变化
                                    tradeType = vo.key
                                )
                            }
                            // Reports the key, which stores the filter and refreshes the list.
                            onToggleDrawer(vo.key)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The label uses toString, so a null value reads "null"; it is centered with
                    // 8dp of side padding inside the 55dp cell.
                    Text(
                        text = vo.value.toString(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = Color(0xFF787B86),
                            textAlign = TextAlign.Center,

                            )
                    )
                }
            }

        }
    )
}

/**
 * Placeholder for the list area. Loading takes priority over a message, and value only decides
 * whether the empty-state art appears; its text is never shown.
 */
@Composable
fun LoadStateUI(isLoading: Boolean, value: String?) {
    when {
        // The row's 180dp top padding pushes the spinner down from the top of the available space.
        isLoading -> {
            // 🔄 加载中 -> 显示 Loading 动画
            Row(
                modifier = Modifier
                    .padding(top = 180.dp, bottom = 16.dp)
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            }
        }

        // An empty string counts the same as null, so it falls through to drawing nothing.
        !value.isNullOrEmpty() -> {
            // 有提示信息 -> 显示暂无数据
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The padding is applied inside the 300dp size, leaving 134dp of height (300
                    // minus 150 and 16) for the fitted image.
                    Image(
                        painter = painterResource(R.drawable.none),
                        contentDescription = "",
                        modifier = Modifier
                            .size(300.dp)
                            .padding(top = 150.dp, bottom = 16.dp),
                        contentScale = ContentScale.Fit
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // Fixed label, the same whatever message value arrived.
                    Text(
                        text = "暂无数据",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W400,
                        color = Color(0xFF999999)
                    )
                }
            }
        }

        else -> {
            // 其他情况不显示内容
        }
    }
}
