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
import coil.imageLoader
import com.velnolix.common.basic.AppBarHeight
import com.zennovo.velnolix.common.preview.PreviewCommentView
import com.zennovo.velnolix.data.UserDetailPageData
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import ui.basic.LocalDialogWindow
import ui.basic.LocalSheetState
import uistate.UserDetailUiState

/**
 * The user detail page ("user/detail/{userId}"): loads [userId]'s page into [viewModel] and shows
 * it through [UserDetailScreenContent] with the page's state: the header's collapse, the menu,
 * the follow flag. [onOpenWeb] gets the about tab's links, [onChat] opens the chat with the user,
 * [onSetting] the profile's edit page (the bottom bar on one's own page), [onReport] the report page.
 */
@Suppress("UNCHECKED_CAST")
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
    val uiState = viewModel.uiState.collectAsState() as State<UserDetailUiState<UserDetailPageData>>
    val user = uiState.value.data?.userInfo
    BackHandler { onBack() }
    // Keyed on the user, so a new id reloads the page.
    LaunchedEffect(userId) { viewModel.getUserInfo(userId) }
    val headerHeight = 300.dp
    val tabHeight = 44.dp
    val headerOffset = remember { mutableFloatStateOf(0f) }
    val maxOffset = with(LocalDensity.current) { (headerHeight - AppBarHeight).toPx() }
    val connection = remember(maxOffset) { ClampedScrollConnection(headerOffset, maxOffset) }
    // The follow flag (1 followed) as the page last loaded it; follow and unfollow write it.
    val followStatus = remember { mutableIntStateOf(0) }
    LaunchedEffect(user?.followStatus) { followStatus.intValue = user?.followStatus ?: 0 }
    val showMenu = remember { mutableStateOf(false) }
    val dialogVisible = remember { mutableStateOf(false) }
    val menuItems = arrayListOf(if (followStatus.intValue == 1) "取消关注" else "关注", "举报", "拉黑", "备注")
    NetworkStateHandlerUI(UserDetailRoute.route.value) { _, _, _ ->
        UserDetailScreenContent(
            LocalUiStates.current!!,
            connection,
            uiState,
            rememberScrollState(),
            headerHeight,
            tabHeight,
            72.dp,
            rememberLazyListState(),
            headerOffset,
            onBack,
            0,
            showMenu,
            context,
            menuItems,
            LocalClipboardManager.current,
            { onOpenWeb(it) },
            userId,
            viewModel,
            context.resources.displayMetrics.widthPixels.toFloat(),
            rememberLazyGridState(),
            remember { PreviewCommentView(context) },
            context.imageLoader,
            LocalSheetState.current,
            LocalDialogWindow.current,
            onChat,
            { a, b, c -> onReport(a, b, c) },
            rememberCoroutineScope(),
            followStatus,
            dialogVisible,
            onSetting,
        )(false, false, false)
    }
}
