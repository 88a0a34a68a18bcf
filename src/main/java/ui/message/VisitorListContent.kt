/*
 * Shows a paged list of visitor log entries for one visitorId, under a titled top bar. The class
 * holds its inputs as properties, and calling the instance draws the screen. Each recomposition
 * reads the current EditUiState from uiState and passes its list and its refreshing,
 * requestFinish, refreshFinish and loading flags to SwipeRefresh. Swipe-refresh, scrolling and the
 * post-refresh delay call viewModel.refresh, loadMore and clearFlags, with a page size of 20. A
 * row click goes to onVisitorClick. When showHeader is false and the list has items, a white fade
 * is laid over the list, with an add button that calls onAddClick.
 */
package ui.message

import androidx.activity.ComponentActivity
import app.flow.internal.EditUiState
import app.navigation.PopAction
import androidx.compose.material3.Text
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.viewmodel.message.VisitorViewModel
import com.zennovo.velnolix.data.VisitorLogData
import ui.basic.DefaultNoMoreDataUI
import ui.basic.RefreshingUI
import ui.basic.SwipeRefresh
import ui.basic.VisitorEmptyLayout
import ui.basic.TopCenterAppBar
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Everything the screen needs comes in through the constructor. navController is passed to the top
 * bar as its back action. showHeader is given both to each row lambda and to SwipeRefresh as
 * showBottom, and it also decides whether the overlay is drawn.
 */
class VisitorListContent(
    val navController: PopAction,
    val showHeader:Boolean,
    val context: ComponentActivity,
    val uiState: State<EditUiState>,
    val viewModel: VisitorViewModel,
    val visitorId:String,
    val onVisitorClick:(VisitorLogData)->Unit,
    val onAddClick:()-> Unit,
) {
    /**
     * Because invoke is an operator, callers draw the screen by writing instance() inside another
     * composable.
     */
    @Composable
    operator fun invoke(){
        // navigationBarsPadding keeps the whole column, including the overlay button, above the
        // system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopCenterAppBar(
                title = stringResource(R.string.latest_single_visitor),
                onBack = navController
            )
            // Children of this Box are stacked in order, so the overlay declared after
            // SwipeRefresh draws on top of the list.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // LazyListState.Saver stores the first visible item index and its scroll offset.
                // This keeps the scroll position when the activity is recreated.
                val listState= rememberSaveable(saver = LazyListState.Saver) { LazyListState() }
                // Reading uiState.value here subscribes this scope to the state, so each new
                // EditUiState recomposes it. The onScrolled lambda uses the loading and loadMore
                // values from this snapshot, which blocks a second loadMore while a load is still
                // running.
                val uiState1= uiState.value
                val list =uiState1.list
                val refreshing =uiState1.refreshing
                val requestFinish =uiState1.requestFinish
                val refreshFinish =uiState1.refreshFinish
                val loading =uiState1.loading
                // Refresh and load-more both go through the view model's pager for the same
                // visitorId; the first argument names the load source ("2" refresh, "3" more).
                SwipeRefresh(
                    false,
                    topComponent = { RefreshingUI(it) },
                    loadMoreUI = {},
                    emptyLayout = { VisitorEmptyLayout() },
                    topContent = {},
                    bottomContent = { DefaultNoMoreDataUI() },
                    items = list,
                    refreshing = refreshing,
                    refreshing1 = requestFinish,
                    refreshingSucceeded = refreshFinish,
                    onRefresh = { viewModel.refresh(20, "2", visitorId) },
                    onDelayed = { viewModel.clearFlags() },
                    showBottom = showHeader,
                    onScrolled = {
                        if (!loading && uiState1.loadMore) viewModel.loadMore(20, "3", visitorId)
                    },
                    listState = listState,
                    contentPadding = PaddingValues(start = 15.dp, top = 0.dp,end=0.dp, bottom = 13.dp),
                    verticalArrangement = Arrangement.spacedBy(13.dp),
                    itemContent = { index, item ->
                        VisitorLogItemLambda(showHeader, onVisitorClick)(this, index, item as VisitorLogData)
                    }
                )
                // Fade-out overlay over the list with the add button at its bottom
                if (!showHeader){
                    // The overlay and button are skipped when the list is null or empty, so the
                    // empty layout is not covered.
                    if (!list.isNullOrEmpty()){
                        // The fade length is scaled to the screen height by 600/780. For example,
                        // a 1560 px tall screen gives 1200 px.
                        val height=SystemUtils.screenHeightPx(context)*600/780f
                        // There are eleven evenly spaced stops, from alpha 0 to 1 in steps of 0.1.
                        // At half the fade length the white is 0.5 opaque.
                        val backColors1= listOf(
                            Color.White.copy(alpha = 0f),
                            Color.White.copy(alpha = 0.1f),
                            Color.White.copy(alpha = 0.2f),
                            Color.White.copy(alpha = 0.3f),
                            Color.White.copy(alpha = 0.4f),
                            Color.White.copy(alpha = 0.5f),
                            Color.White.copy(alpha = 0.6f),
                            Color.White.copy(alpha = 0.7f),
                            Color.White.copy(alpha = 0.8f),
                            Color.White.copy(alpha = 0.9f),
                            Color.White.copy(alpha = 1.0f),
                        )
                        // verticalGradient clamps by default, so everything below endY is solid
                        // white, including the area behind the button.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Brush.verticalGradient(
                                    colors =backColors1 ,
                                    startY =0f,
                                    endY = height)),
                            contentAlignment = Alignment.TopStart
                        ){
                            // The button width is scaled from a 360-wide design. A 1080 px wide
                            // screen gives 729 px, which pxToDp then converts for the size
                            // modifier.
                            val width=SystemUtils.screenWidthPx(context)*243/360f
                            // The bottom gap is scaled from a 780-tall design. A 1560 px tall
                            // screen gives 154 px.
                            val bottomSpace=SystemUtils.screenHeightPx(context)*77/780f
                            Column(
                                modifier = Modifier.align(Alignment.BottomCenter)
                            ) {
                                // Passing indication = null removes the press ripple. The
                                // MutableInteractionSource is remembered so the same instance is
                                // kept across recompositions.
                                Row(
                                    modifier = Modifier
                                        .background(
                                            Color(0xFF727FFE),
                                            RoundedCornerShape(13.dp)
                                        )
                                        .size(width = width.pxToDp(), height = 48.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) {
                                            onAddClick()
                                        },
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The label, a 4.dp gap and the 13.dp icon form one group,
                                    // which Arrangement.Center centres inside the 48.dp-high
                                    // button.
                                    Text(
                                        text = stringResource(R.string.add),
                                        color = Color.White,
                                        style = TextStyle(
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.W600,
                                            lineHeight = 17.sp
                                        )
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Image(
                                        painter = painterResource(R.drawable.add_right),
                                        contentDescription = null,
                                        modifier = Modifier.size(13.dp),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                                // The Column is aligned to BottomCenter, so this trailing spacer
                                // lifts the button bottomSpace above the bottom edge of the
                                // overlay.
                                Spacer(modifier = Modifier.height(bottomSpace.pxToDp()))
                            }
                        }
                    }
                }
            }
        }
    }
}
