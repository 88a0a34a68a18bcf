/*
 * Draws a user's detail page as one full-screen Box, stacked from bottom to top: the tab content,
 * a collapsing top bar, an optional pop-up menu and an optional bottom action bar. The selected
 * tab in uiState picks either a scrolling about column or a refreshable media list. Both pad their
 * top by headerHeight + contentTopOffset, so they start below the top bar that is drawn over them.
 * The shared mutable states tie the layers together: headerOffset sets both the top bar and where
 * the menu sits, showMenu is read here and passed to the top bar and menu callbacks, and pageIndex
 * goes to both the menu and the bottom bar.
 */
package app.ui.compose

import app.ui.compose.ActionItemClickLambda
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.velnolix.common.basic.AppBarHeight
import com.zennovo.velnolix.common.preview.PreviewCommentView
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.dip2px
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.data.UserDetailPageData
import com.zennovo.velnolix.data.UserDetailTable
import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import feed.ChatHandler
import feed.CommentHandler
import feed.RefreshList
import handlers.BottomBarAction
import handlers.ScopeStateCallback
import handlers.StateCallback
import handlers.UserIdCallback
import handlers.UserInfoActions
import kotlinx.coroutines.CoroutineScope
import media.MediaLoader
import app.nav.AppUiState
import uistate.UserDetailUiState
import useractions.ViewModelAction
import kotlin.math.roundToInt

/**
 * All state, callbacks and helpers come in through the constructor, so invoke needs only three
 * booleans. The mutable states are owned by the caller and only read or handed on here.
 */
class UserDetailScreenContent(
    private val loginStore: AppUiState,
    private val nestedScrollConnection: ClampedScrollConnection,
    private val uiState: State<UserDetailUiState<UserDetailPageData>>,
    private val scrollState: ScrollState,
    private val headerHeight: Dp,
    private val contentTopOffset: Dp,
    private val bottomPadding: Dp,
    private val listState: LazyListState,
    private val headerOffset: MutableFloatState,
    private val onActionClick: () -> Unit,
    private val layoutFlags: Int,
    private val showMenu: MutableState<Boolean>,
    private val context: Context,
    private val mediaList: ArrayList<*>,
    private val clipboardManager: ClipboardManager,
    private val onCopyText: (String) -> Unit,
    private val targetUserId: String,
    private val viewModel: UserDetailViewModel,
    private val footerHeight: Float,
    private val gridState: LazyGridState,
    private val commentPreview: PreviewCommentView,
    private val imageLoader: MediaLoader,
    private val commentHandler: CommentHandler,
    private val chatHandler: ChatHandler,
    private val onFollow: (String) -> Unit,
    private val onReport: (Any?, Any?, Any?) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val pageIndex: MutableIntState,
    private val anchorState: MutableState<Boolean>,
    private val onSettingsClick: () -> Unit,
) {
    /**
     * Reads uiState.value many times, so any new UI state recomposes the whole page, and each read
     * sees the same snapshot within one composition.
     */
    @Composable
    operator fun invoke(
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
    ) {
        // If there is no login data and no loaded user info, both ids are null and null == null is
        // true, so the page is treated as the viewer's own.
        val isCurrent = loginStore.getLoginData()?.userId == uiState.value.data?.userInfo?.userId
        // Box children stack in call order, so the top bar, the menu and the bottom bar declared
        // later all draw over the content. nestedScroll lets nestedScrollConnection see the
        // children's scroll events.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .navigationBarsPadding()
                    .nestedScroll(nestedScrollConnection),
        ) {
            // A missing page data object or a missing selected tab falls back to the about tab's
            // index. The about tab is therefore shown before anything has loaded.
            if ((uiState.value.data?.selectTable?.index ?: UserDetailTable.TABLE_ABOUT.index) == UserDetailTable.TABLE_ABOUT.index) {
                // The Column's top padding matches the list's contentPadding in the else branch,
                // so both tabs start at the same height below the header.
                Column(
                    modifier =
                        Modifier
                            .verticalScroll(scrollState)
                            .padding(top = headerHeight + contentTopOffset, bottom = bottomPadding),
                ) {
                    // A default UserInfoData() stands in when data is null, so the about content
                    // always gets a non-null user.
                    UserAboutContent(
                        isCurrent,
                        uiState.value.data?.userInfo ?: UserInfoData(),
                        UserInfoActions(clipboardManager, context, onCopyText, targetUserId, uiState),
                    )
                }
            } else {
                // Passes the list, its edit, selection and delete flags and its loadMore state
                // straight from uiState. The three UserListAction instances wrap the same
                // viewModel with indexes 0, 1 and 2. The top padding here equals the about
                // Column's.
                RefreshList(
                    false,
                    true,
                    false,
                    null,
                    LoadingContent1,
                    BoxWithPaddingContent(headerHeight, contentTopOffset, bottomPadding),
                    null,
                    null,
                    uiState.value.list,
                    uiState.value.isEdit,
                    uiState.value.selected,
                    uiState.value.delete,
                    false,
                    false,
                    UserListAction(viewModel, 0),
                    UserListAction(viewModel, 1),
                    uiState.value.loadMore,
                    UserListAction(viewModel, 2),
                    Modifier.fillMaxSize(),
                    listState,
                    PaddingValues(
                        Dp(0f),
                        headerHeight + contentTopOffset,
                        Dp(0f),
                        bottomPadding,
                    ),
                    Arrangement.spacedBy(Dp(8f)),
                    Alignment.Start,
                    ListItemKey,
                    null,
                    MediaGridContent(
                        context,
                        footerHeight,
                        gridState,
                        commentPreview,
                        imageLoader,
                        commentHandler,
                        viewModel,
                        chatHandler,
                        onFollow,
                        onReport,
                    ),
                )
            }
            // Drawn after the content so it overlays it. The second argument is true when the
            // logged-in sex equals the profile's sex. The tab index uses the same about-tab
            // default as the content switch above.
            UserDetailTopBar(
                isCurrent,
                loginStore.getLoginData()?.sex == uiState.value.data?.userInfo?.sex,
                uiState.value.data?.userInfo ?: UserInfoData(),
                null,
                contentTopOffset,
                headerHeight,
                headerOffset,
                uiState.value.data?.selectTable?.index ?: UserDetailTable.TABLE_ABOUT.index,
                onActionClick,
                remember(showMenu) { StateCallback(showMenu, 1) },
                ViewModelAction(viewModel, 2),
                DiscoverRoutes(imageLoader, context, showMenu, 0),
            )
            // The menu's screen position depends on whether the header has collapsed. With a
            // screen 1080 px wide and dip2px returning 291.0 for 97, the collapsed x is 1080 - 291
            // = 789.
            if (showMenu.value) {
                // The menu sits higher once the header is fully collapsed
                val offset = if (pxToDp(-headerOffset.floatValue) == headerHeight - AppBarHeight) {
                    // Collapsed position: 97 dp from the right edge and 80 dp down, each converted
                    // and rounded to whole pixels.
                    IntOffset(SystemUtils.screenWidthPx(context) - dip2px(context, 97.0f).roundToInt(), dip2px(context, 80.0f).roundToInt())
                } else {
                    // Any other header offset, including a partly collapsed one, uses 107 dp from
                    // the right and 95 dp down.
                    IntOffset(SystemUtils.screenWidthPx(context) - dip2px(context, 107.0f).roundToInt(), dip2px(context, 95.0f).roundToInt())
                }
                // The menu and its click handler get the same showMenu state, so either one can
                // hide the menu by changing it.
                UserMoreMenu(
                    offset,
                    mediaList,
                    ScopeStateCallback(
                        19,
                        coroutineScope,
                        showMenu,
                    ),
                    MenuItemClickHandler(
                        context,
                        mediaList,
                        viewModel,
                        targetUserId,
                        onReport,
                        chatHandler,
                        showMenu,
                        pageIndex,
                        uiState,
                        anchorState,
                    ),
                )
            }
            // The bottom bar is left out only for another user's profile whose sex equals the
            // logged-in sex. It is kept on the viewer's own page even when the sexes match.
            if (loginStore.getLoginData()?.sex != uiState.value.data?.userInfo?.sex || isCurrent) {
                // Aligned to the Box's bottom center, so it overlays the list's last items. The
                // list's bottomPadding gives them room to scroll clear of it.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                ) {
                    // Fade above the bottom bar
                    Spacer(
                        Modifier
                            .height(Dp(29f))
                            .fillMaxWidth()
                            .background(Brush.verticalGradient(listOf(Color(0x00CECECE), Color(0x66CECECE)))),
                    )
                    // True when either the video or the voice status equals 1. Null user info
                    // gives false for both, so the flag is false.
                    val showFollow = uiState.value.data?.userInfo?.videoStatus == 1 ||
                        uiState.value.data?.userInfo?.voiceStatus == 1
                    uiState.value.data?.userInfo?.imStatus
                    // Reading pageIndex.intValue here makes the bottom bar recompose when the
                    // index changes. The same state object is also handed to BottomBarAction, so
                    // that action can change it.
                    UserDetailBottomBar(
                        isCurrent,
                        uiState.value.data?.userInfo,
                        bottomPadding,
                        showFollow,
                        true,
                        true,
                        false,
                        pageIndex.intValue,
                        DerivedCenterIndex(context, targetUserId, loginStore),
                        remember(onFollow, targetUserId) { UserIdCallback(7, targetUserId, onFollow) },
                        BottomBarAction(viewModel, context, targetUserId, pageIndex),
                        onSettingsClick,
                    )
                }
            }
        }
    }
}
