package app.ui.home

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.data.TabItem
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import kotlinx.coroutines.flow.update
import app.nav.AppRoutes
import app.nav.LocalUiStates
import app.nav.NavRouteAction
import app.ui.compose.HomeScreenCaseLambda
import app.ui.home.UrgencyDialogEffect
import main.MainPageState
import ui.basic.LocalDialogWindow
import androidx.compose.runtime.mutableIntStateOf
import app.ui.me.NotificationPermissionContinuation
import kotlinx.coroutines.CoroutineScope
import com.zennovo.velnolix.common.util.NotificationUtils
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.zennovo.velnolix.viewmodel.main.mine.MineViewModel

/**
 * 应用主页面组件，包含底部导航栏和各标签页内容
 *
 * @param navController 导航控制器
 */

@Composable
fun MainScreen(
    navRoute: NavRouteAction,
    navigationActions: AppRoutes,
    navController: NavController,
    model: MainViewModel = hiltViewModel()
) {
    val state = model.uiState.collectAsState()
    val context = LocalContext.current as ComponentActivity
    // The selected tab lives in MainPageState, so other screens can pick the tab shown on return.
    val page = MainPageState.currentTab
    // The factory of LocalUiStates never gives null.
    val value = LocalUiStates.current!!
    val chatState = LocalDialogWindow.current
    // The chat tab (the message screen, whose rows these count) badge is the sum of four
    // counters. A total of zero or less shows no badge.
    val unReadChatMessages =
        value.counterA.intValue + value.counterB.intValue + value.loginState.intValue + value.counterC.intValue
    val items = listOf(
        TabItem(
            stringResource(R.string.home_tab_meet), R.drawable.tab_icon_hour,
            R.drawable.xuan_tab_icon_hour, null
        ),
        TabItem(
            stringResource(R.string.home_tab_chat), R.drawable.tab_icon,
            R.drawable.select_tab_icon, unReadChatMessages.takeIf { it > 0 }
        ),
        TabItem(
            stringResource(R.string.home_tab_interaction), R.drawable.tab_icon_like01,
            R.drawable.xuan_tab_icon_like01, null),
        TabItem(
            stringResource(R.string.home_tab_mine), R.drawable.tab_icon_my, R.drawable.xuan_tab_icon_my, null
        )
    )
    // These states are remembered here rather than inside the tabs, so scroll positions survive
    // tab switches. cState is handed to two tabs, so they share one list position.
    val gState = rememberLazyGridState()
    val cState = rememberLazyListState()
    val cState2 = rememberLazyListState()
    val cScroll = rememberScrollState()
    // The upgrade dialog is shown while upgrade is true. The update below makes it false for the
    // next recomposition.
    if (state.value.upgrade) {
        state.value.versionData?.let { version ->
            chatState.show(false, false) {
                VersionDialogContent(false, version, chatState, model)
            }
        }
        // 弹出升级提示后清除升级标记
        model.uiState.update { it.copy(upgrade = false) }
    }
    // The urgent notice goes through the same dialog host.
    UrgencyDialogEffect(model, chatState, navigationActions)
    // The download dialog appears only when the update dialog was dismissed by its continue
    // button and version data exists. Every way of closing it clears that flag.
    LaunchedEffect(state.value.versionData, state.value.isUpdateDialogDismissed) {
        if (state.value.isUpdateDialogDismissed) {
            state.value.versionData?.let {
                chatState.show(false, false) {
                    DownloadApkDialogEffect(
                        it.packageSize ?: "",
                        it.downloadUrl ?: "", title = "新版本更新t${it.packageNo}",
                        size = it.packageSize ?: "", version = it.packageNo ?: "",
                        down = {
                            model.uiState.update { it.copy(isUpdateDialogDismissed = false) }
                        }, isForce = false, onDismissRequest = {
                            chatState.visible = false
                        }, onDismiss = {
                            model.uiState.update { it.copy(isUpdateDialogDismissed = false) }
                        })
                }
            }
        }
    }
    // A new handler is built on every recomposition. The listener is only registered when context
    // changes, so the instance from that composition stays in use.
    val handler = SystemMessageHandler(model, chatState, value, navigationActions, context, navRoute)
    // Missing unread data counts as zero.
    LaunchedEffect(state.value.unReadMessageData) {
        model.unreadCount.value = state.value.unReadMessageData?.currentUnreadCount ?: 0
    }
    // Login (the session restore) runs while no login data is held, and keeps what it gets in the
    // session state. This is checked again each time loginData changes.
    LaunchedEffect(value.loginData.value) {
        if (value.loginData.value == null) {
            DynamicRefreshCoroutine(value, model, context).run()
        }
    }
    // Runs once, when MainScreen first enters composition.
    LaunchedEffect(Unit) {
        model.loadData()
    }
    // The start sets up the notification channel; while notifications are off it asks for them too,
    // once (not again on returning to Main from another page).
    val notificationsAsked = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (NotificationUtils.isNotificationEnabled(context) || notificationsAsked.value) NotificationUtils.initNotificationChannel(context)
        else {
            notificationsAsked.value = true
            (NotificationPermissionContinuation(context, null) as (suspend CoroutineScope.() -> Unit))(this)
        }
    }
    // The mine tab's view model (same back stack entry, so the same instance MineScreen shows).
    val mineModel: MineViewModel = hiltViewModel()
    // With minor mode on, the start asks for its password once (not again on returning to Main).
    val teenagerChecked = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!teenagerChecked.value) {
            teenagerChecked.value = true
            TeenagerCheckCoroutine(model, navigationActions).run()
        }
    }
    // The listener is cleared on dispose so messages stop reaching this screen's handler. A new
    // context registers it again.
    DisposableEffect(context) {
        IMUtil.setMessageListener(handler)
        onDispose {
            IMUtil.setMessageListener(null)
        }
    }
    // IM conversation events fill the shared state that the message tab syncs its list from
    // (DispatchLambda's last kind); system messages already reach handler through the listener above.
    DisposableEffect(value) {
        app.ui.me.DispatchLambda(29, value, { _: com.tencent.imsdk.v2.V2TIMMessage -> })(this) as DisposableEffectResult
    }
    Scaffold(
        bottomBar = {
            BottomNavigationBar(items, page.intValue) {
                // Switching only changes the tab state. The chosen tab is composed fresh, while the
                // remembered scroll states above keep their positions.
                page.intValue = it
            }
        },
        containerColor = Color.White
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            // Index 3, or any other value, shows the mine tab.
            when (page.intValue) {
                0 -> HomeScreen(
                    Modifier,
                    cState,
                    gState,
                    jumpSearch = { navigationActions.mapRoute() },
                    jumUserDetail = { navigationActions.shopRoute(it.userId ?: "") },
                    sendCallInvite = SendCallInviteAction(context, value, navigationActions),
                    editInfo = { navigationActions.pageRoute() },
                    openBanner = { navigationActions.hotRoute(it) }
                )

                1 -> MessageScreen(
                    Modifier,
                    cState2,
                    openChat = { navigationActions.webRoute(it) },
                    openNotificationList = { navigationActions.liveRoute() },
                    openCallList = { navigationActions.feedRoute() },
                    openVisitorList = { navigationActions.guideRoute(null) },
                    openCoins = { navigationActions.gridRoute() }
                )

                2 -> renderDynamicScreen(
                    Modifier,
                    cState,
                    gState,
                    jumpPublish = { navigationActions.videoRoute() },
                    jumpMessage = { navigationActions.messageRoute() },
                    jumpUserDetail = { navigationActions.shopRoute(it) },
                    openChat = { navigationActions.webRoute(it) },
                    // A dynamic is reported as kind "1" with its id as the reason.
                    openReport = {
                        HomeScreenCaseLambda(navController, 6)(it.userId ?: "", "1", it.id.toString())
                    }
                )

                else -> MineScreen(
                    Modifier,
                    cScroll,
                    openPersonHome = { navigationActions.shopRoute(it) },
                    openPointsDetail = { navigationActions.couponRoute() },
                    openPartner = { navigationActions.noticeRoute() },
                    openFeedback = { navigationActions.detailRoute() },
                    // Settings gets the bound phone that the mine tab's view model loaded.
                    openSetting = { navigationActions.photoRoute(mineModel.uiState.value.myInfo?.phone) },
                    openRealNameAuth = { navigationActions.rankRoute() },
                    openRealPersonAuth = { navigationActions.cartRoute() },
                    openMemberCenter = { navigationActions.bannerRoute() },
                    openMyWallet = { navigationActions.gridRoute() },
                    openFriendList = { navigationActions.chatRoute(it.toString()) },
                    openTask = { navigationActions.pickerRoute() }
                )
            }
        }
    }
}

/**
 * 底部导航栏组件
 *
 * @param tabs 标签页数据列表
 * @param value 当前选中的标签页索引
 * @param onTabSelected 标签页点击回调函数
 */
@Composable
fun BottomNavigationBar(
    tabs: List<TabItem>,
    value: Int,
    onTabSelected: (Int) -> Unit
) {
    NavigationBar(
        containerColor = Color.White
    ) {
        // Selection is compared by list position, so value must be an index into tabs. A missing
        // unread count is shown as 0.
        tabs.forEachIndexed { index, tab ->
            val tint = if (value == index) {
                Color.Magenta
            } else {
                Color.DarkGray
            }
            val unReadCount = tab.redCount ?: 0
            NavigationBarItem(
                selected = value == index,
                onClick = {
                    onTabSelected.invoke(index)
                },
                icon = {
                    // The badge shows only a positive count.
                    BadgedBox(badge = { if (unReadCount > 0) Badge { Text(unReadCount.toString()) } }) {
                        Icon(
                            painterResource(if (value == index) tab.selectIcon else tab.icon),
                            contentDescription = null,
                            modifier = Modifier.height(24.dp),
                            tint = tint
                        )
                    }
                },
                label = { Text(tab.title, color = tint) }
            )
        }
    }
}

/**
 * 标签页容器，提供统一的生命周期管理
 *
 * @param tabName 标签页名称
 * @param content 标签页内容插槽
 */
@Composable
fun TabScreen(tabName: String, content: @Composable () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner.lifecycle) {
        onDispose { }
    }
    content()
}
