package app.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.nav.LocalUiStates
import app.nav.UserDetailRoute
import com.velnolix.common.basic.DimensionsKt
import com.zennovo.velnolix.common.preview.PreviewCommentView
import com.zennovo.velnolix.data.UserDetailPageData
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import feed.ChatHandler
import feed.CommentHandler
import media.MediaLoader
import uistate.UserDetailUiState

/**
 * The user detail page ("user/detail/{userId}"): loads [userId]'s page into [viewModel] and shows
 * [UserDetailScreenContent] under the network-state wrapper. [onOpenWeb] opens a link, [onChat]
 * the chat with a user id, [onSetting] the settings page, [onReport] the report page (user id,
 * report type, dynamic id). [modifier] is not used by the page.
 */
@Composable
fun UserDetailScreen(
    userId: String,
    onBack: () -> Unit,
    onOpenWeb: (String) -> Unit,
    onChat: (String) -> Unit,
    onSetting: () -> Unit,
    onReport: (Any?, Any?, Any?) -> Any?,
    modifier: Modifier? = null,
    viewModel: UserDetailViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val loginStore = LocalUiStates.current!!
    @Suppress("UNCHECKED_CAST")
    val uiState = viewModel.uiState.collectAsState() as State<UserDetailUiState<UserDetailPageData>>
    val scrollState = rememberScrollState()
    val listState = rememberLazyListState()
    val gridState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()
    val clipboardManager = LocalClipboardManager.current
    // The header collapses up to the app bar: its offset runs from 0 to -(header - app bar). The
    // three sizes are not known from the code; these are layout values to check against the page.
    val headerHeight = 300.dp
    val contentTopOffset = 0.dp
    val bottomPadding = 80.dp
    val headerOffset = remember { mutableFloatStateOf(0f) }
    val maxOffset = with(LocalDensity.current) { (headerHeight - DimensionsKt.getAppBarHeight().dp).toPx() }
    val nestedScrollConnection = remember(maxOffset) { ClampedScrollConnection(headerOffset, maxOffset) }
    val footerHeight = with(LocalDensity.current) { bottomPadding.toPx() }
    val showMenu = remember { mutableStateOf(false) }
    val anchorState = remember { mutableStateOf(false) }
    val pageIndex = remember { mutableIntStateOf(0) }
    val mediaList = remember { ArrayList<Any>() }
    val commentPreview = remember(context) { PreviewCommentView(context) }
    val imageLoader = remember(context) { MediaLoader(context) }
    val commentHandler = remember(viewModel) { CommentHandler(viewModel, context) }
    val chatHandler = remember(onChat) { ChatHandler(onChat) }
    val onReportPage: (Any?, Any?, Any?) -> Unit = remember(onReport) { { user, type, dynamic -> onReport(user, type, dynamic) } }
    val onFollow: (Int) -> Unit = remember(viewModel, userId) {
        { flag -> viewModel.uploadPhoto(context, userId, flag) {} }
    }

    BackHandler { onBack() }
    // Keyed on the user, so a new id reloads the page.
    LaunchedEffect(userId) { viewModel.getUserInfo(userId) }

    // The route's callbacks go to the content in order: back to the top bar, the link callback to
    // the About section's actions, chat to the chat handler, report and settings to the menu/bar.
    NetworkStateHandlerUI(
        UserDetailRoute.route.value,
        content = UserDetailScreenContent(
            loginStore, nestedScrollConnection, uiState, scrollState, headerHeight, contentTopOffset,
            bottomPadding, listState, headerOffset, onBack, 0, showMenu, context, mediaList,
            clipboardManager, onOpenWeb, userId, viewModel, footerHeight, gridState, commentPreview,
            imageLoader, commentHandler, chatHandler, onFollow, onReportPage, coroutineScope, pageIndex,
            anchorState, onSetting,
        ),
    )
}
