/*
 * Builds the calls screen: a white full-height column with a title bar whose back action calls
 * onRetry, and below it a box that stacks a swipe-refresh list of call records under an optional
 * bottom banner. Each recomposition reads list, loading, refreshing, requestFinish and
 * refreshFinish from uiState and passes them to SwipeRefresh. Refresh, load-more and the delayed
 * flag clearing all go to vm. bottomBar is shared state read in two places: its value is passed as
 * showBottom, and it also decides whether the banner is drawn, so true hides the banner and false
 * shows it. Each row is drawn by CallLogItemLambda using itemActions and searchBar.
 */
package ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.CallLogData
import com.zennovo.velnolix.viewmodel.message.CallViewModel
import app.flow.internal.EditUiState
import app.navigation.PopAction
import ui.basic.DefaultNoMoreDataUI
import ui.basic.RefreshingUI
import ui.basic.SwipeRefresh
import ui.basic.TopCenterAppBar
import ui.basic.VisitorEmptyLayout
import ui.basic.DialogState

// 通话列表页面主体：标题栏、通话列表，以及未隐藏时显示的底部操作栏。
@Composable
fun CallListBody(
    onRetry: PopAction,
    searchBar: Int,
    uiState: State<EditUiState>,
    vm: CallViewModel,
    itemActions: (CallLogData) -> Unit,
    bottomBar: MutableState<Boolean>,
    onOpenMember: () -> Unit,
) {
    // navigationBarsPadding comes before background, so the white fill covers only the area inside
    // the navigation bar inset. Because the column arranges from the top, the title bar is
    // measured first and the Box below takes the height that is left. The onBack lambda is wrapped
    // in remember keyed on onRetry, so the app bar gets the same lambda instance until onRetry
    // itself changes.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(
                color = Color(0xFFFFFFFF),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            TopCenterAppBar(
                title = stringResource(
                    id = R.string.calls,
                ),
                onBack = remember(onRetry) {
                    { onRetry() }
                },
            )
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
                content = {
                    val itemState = rememberSaveable(saver = LazyListState.Saver) {
                        // rememberSaveable with LazyListState.Saver keeps the first visible index
                        // and offset across configuration changes and saved-state restoration; a
                        // new state starts at index 0, offset 0. uiState.value is read inside this
                        // Box's content, so any state change recomposes this scope. In onScrolled,
                        // the loading flag is the value captured at composition, while loadMore is
                        // read again when the callback runs. For example, with loading false and
                        // loadMore true, the callback builds CallActionLambda(vm, 2) and invokes
                        // it; with loading true it does nothing. onRefresh receives the
                        // CallActionLambda object itself, uninvoked. itemContent casts every item
                        // to CallLogData, so the list must hold only that type.
                        LazyListState()
                    }
                    val uiState1 = uiState.value.list
                    val uiState2 = uiState.value.loading
                    val uiState3 = uiState.value.refreshing
                    val uiState4 = uiState.value.requestFinish
                    val uiState5 = uiState.value.refreshFinish
                    // Refresh and load-more go through the view model's pager ("2" refresh, "3"
                    // more), as CallActionLambda runs them.
                    SwipeRefresh(
                        false,
                        topComponent = { RefreshingUI(it) },
                        loadMoreUI = {},
                        emptyLayout = { VisitorEmptyLayout(desc = "暂无通话记录") },
                        topContent = {},
                        bottomContent = { DefaultNoMoreDataUI() },
                        items = uiState1,
                        refreshing = uiState3,
                        refreshing1 = uiState4,
                        refreshingSucceeded = uiState5,
                        onRefresh = CallActionLambda(vm, 0),
                        onDelayed = { vm.clearFlags() },
                        showBottom = bottomBar.value,
                        onScrolled = {
                            if (!uiState2 && uiState.value.loadMore) CallActionLambda(vm, 2)()
                        },
                        listState = itemState,
                        contentPadding = PaddingValues(
                            start = 8.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 12.dp,
                        ),
                        verticalArrangement = Arrangement.spacedBy(
                            space = 12.dp,
                        ),
                        itemContent = { index, item ->
                            with(CallLogItemLambda(itemActions, searchBar)) { invoke(index, item as CallLogData) }
                        },
                    )
                    val StartEnd: Boolean = bottomBar.value
                    if (!StartEnd) {
                        // Shown only while bottomBar.value is false. It is aligned to the bottom
                        // centre of the outer Box and declared after SwipeRefresh, so it is drawn
                        // over the lower part of the list rather than below it. Its height is 12 +
                        // 55 + 12 = 79dp. In the Row, clip comes before background, which gives
                        // the tint 15dp rounded corners, and padding comes after, so the tint also
                        // covers the 12dp side insets. The text's weight(1f) takes whatever width
                        // remains after the 12dp spacer and the 67dp button column.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .background(
                                    color = Color(0xFFFFFFFF),
                                )
                                .padding(
                                    horizontal = 8.dp,
                                    vertical = 12.dp,
                                ),
                            contentAlignment = Alignment.TopStart,
                            content = {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(
                                            height = 55.dp,
                                        )
                                        .clip(RoundedCornerShape(15.dp))
                                        .background(
                                            color = Color(0x33727FFE),
                                        )
                                        .padding(
                                            horizontal = 12.dp,
                                        ),
                                    verticalAlignment = Alignment
                                        .CenterVertically,
                                    horizontalArrangement = Arrangement.Start,
                                    content = {
                                        Text(
                                            text = stringResource(
                                                id = R.string.text_start_group_chat,
                                            ),
                                            modifier = Modifier.weight(1f),
                                            color = Color(0xFF000000),
                                            style = TextStyle(
                                                fontSize = 12.sp,
                                                lineHeight = 17.sp,
                                            ),
                                        )
                                        Spacer(
                                            modifier = Modifier
                                                .width(
                                                    width = 12.dp,
                                                ),
                                        )
                                        Column(
                                            modifier = Modifier
                                                .clickable(
                                                    interactionSource =
                                                        remember {
                                                            // The remembered interaction source with a null
                                                            // indication means a tap shows no ripple. The
                                                            // clickable sits on the Column rather than the
                                                            // Surface, so the touch area also includes both 9dp
                                                            // spacers, making it 9 + 27 + 9 = 45dp tall. A tap
                                                            // opens the member center.
                                                            MutableInteractionSource()
                                                        },
                                                    indication =
                                                        null,
                                                    onClick = onOpenMember,
                                                ),
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment
                                                .Start,
                                            content = {
                                                Spacer(
                                                    modifier = Modifier
                                                        .height(
                                                            height = 9.dp,
                                                        ),
                                                )
                                                // 透明底色的按钮，背景在 drawBehind 中绘制
                                                Surface(
                                                    modifier = Modifier
                                                        .size(
                                                            width = 67.dp,
                                                            height = 27.dp,
                                                        )
                                                        .drawBehind {
                                                            // The receiver passed here is the DrawScope, sized
                                                            // to the modifier's 67×27dp bounds. drawBehind
                                                            // paints before the Surface content, so the label
                                                            // from CallListEmptyText is drawn on top of this
                                                            // fill.
                                                            DrawBehindGradient(this)
                                                        },
                                                    shape = RoundedCornerShape(
                                                        13.dp,
                                                    ),
                                                    color = Color.Transparent,
                                                    content = {
                                                        CallListEmptyText()
                                                    },
                                                )
                                                Spacer(
                                                    modifier = Modifier
                                                        .height(
                                                            height = 9.dp,
                                                        ),
                                                )
                                            },
                                        )
                                    },
                                )
                            },
                        )
                    }
                },
            )
        },
    )
}
