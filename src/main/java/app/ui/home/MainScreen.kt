package app.ui.home

import T0.F
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.data.TabItem
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import kotlinx.coroutines.flow.update
import app.nav.AppRoutes
import app.nav.LocalUiStates
import app.nav.NavRouteAction
import app.ui.home.UrgencyDialogEffect
import widget.LocalDialogWindow
import widget.TabBarItem

/**
 * 应用主页面组件，包含底部导航栏和各标签页内容
 *
 * @param navController 导航控制器
 */

@Composable
fun MainScreen(
    navRoute: NavRouteAction,
    navigationActions: AppRoutes,
    navController: F,
    model: MainViewModel = hiltViewModel()
) {
    val state = model.uiState.collectAsState()
    val context = LocalContext.current as ComponentActivity
    val page = remember { mutableIntStateOf(0) }
    val value = LocalUiStates.current
    val chatState = LocalDialogWindow.current
    // The interaction tab badge is the sum of four counters. A total of zero or less shows no
    // badge.
    val unReadChatMessages =
        value.likeState.intValue + value.viewState.intValue + value.minePage.intValue + value.dialogState.intValue
    val items = listOf(
        TabItem(
            stringResource(R.string.home_tab_meet), R.drawable.tab_icon_hour,
            R.drawable.xuan_tab_icon_hour, null
        ),
        TabItem(
            stringResource(R.string.home_tab_chat), R.drawable.tab_icon,
            R.drawable.select_tab_icon, null
        ),
        TabItem(
            stringResource(R.string.home_tab_interaction), R.drawable.tab_icon_like01,
            R.drawable.xuan_tab_icon_like01, unReadChatMessages.takeIf { it > 0 }),
        TabItem(
            stringResource(R.string.home_tab_mine), R.drawable.tab_icon_my, R.drawable.xuan_tab_icon_my, null
        )
    )
    // These states are remembered here rather than inside the tabs, so scroll positions survive
    // tab switches. cState is handed to three tabs, so they share one list position.
    val gState = rememberLazyGridState()
    val cState = rememberLazyListState()
    val cState2 = rememberLazyListState()
    val cScroll = rememberScrollState()
    // UrgencyDialogEffect is composed only while upgrade is true. The update below makes it false
    // for the next recomposition.
    if (state.value.upgrade) {
        UrgencyDialogEffect(context, state.value.versionData?.downloadUrl ?: "")
        // 弹出升级提示后清除升级标记
        model.viewState.update { it.copy(upgrade = false) }
    }
    // A new handler is built on every recomposition. The listener is only registered when context
    // changes, so the instance from that composition stays in use.
    val handler = SystemMessageHandler(model, chatState, value, navigationActions, context, navRoute)
    // Missing unread data counts as zero.
    LaunchedEffect(state.value.unReadMessageData) {
        value.unReadChatMessage = state.value.unReadMessageData?.currentUnreadCount ?: 0
    }
    val isRefreshing = model.isRefreshing

    // Keyed on the refresh value, so each change navigates once. Values other than Home, Chat and
    // Mine do nothing.
    LaunchedEffect(isRefreshing.value) {
        when (model.isRefreshing.value) {
            AppRefreshing.Home -> {
                navigationActions.navHome(null)
            }

            AppRefreshing.Chat -> {
                navigationActions.navChat(null)
            }

            AppRefreshing.Mine -> {
                navigationActions.navMy(null)
            }

            else -> {
            }
        }
    }
    // The download dialog appears only when the refresh state is Phone and version data exists.
    // Every way of closing it sets the state to All.
    LaunchedEffect(state.value.versionData, isRefreshing) {
        if (model.isRefreshing.value == AppRefreshing.Phone) {
            state.value.versionData?.let {
                chatState.show(false, false) {
                    DownloadApkDialogEffect(
                        it.packageSize ?: "",
                        it.downloadUrl ?: "", title = "新版本更新t${it.packageNo}",
                        size = it.packageSize ?: "", version = it.packageNo ?: "",
                        down = {
                            model.isRefreshing.value = AppRefreshing.All
                        }, isForce = false, onDismissRequest = {
                            model.isRefreshing.value = AppRefreshing.All
                        }, onDismiss = {
                            model.isRefreshing.value = AppRefreshing.All
                        })
                }
            }
        }
    }
    // Login runs only when login data exists and activityFront is true. This is checked again each
    // time loginData changes.
    LaunchedEffect(value.loginData) {
        if (value.loginData != null && value.activityFront) {
            model.onLogin(context)
        }
    }
    // Runs once, when MainScreen first enters composition.
    LaunchedEffect(Unit) {
        model.loadData()
    }
    LaunchedEffect(Unit) {
        // Subscribes navigationActions to global navigation events once, on first composition.
        NavEventBus.globalEvent.observeForever(navigationActions)
    }
    // The listener is cleared on dispose so messages stop reaching this screen's handler. A new
    // context registers it again.
    DisposableEffect(context) {
        IMUtil.setMessageListener(handler)
        onDispose {
            IMUtil.setMessageListener(null)
        }
    }
    Scaffold(
        bottomBar = {
            BottomNavigationBar(items, page.intValue) {
                // Switching only changes local state. The chosen tab is composed fresh, while the
                // remembered scroll states above keep their positions.
                page.intValue = it
            }
        },
        containerColor = Color.White
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            // Index 3, or any other value, shows MineTab.
            when (page.intValue) {
                0 -> HomeGridTabScreen(model, cScroll, navigationActions)

                1 -> RecentChatTabScreen(cState,
                                         cState2,
                                         model.isRefreshing,
                                         model.friends,
                                         navigationActions,
                                         context,
                                         value,
                                         chatState,
                                         model)

                2 -> InteractionTabScreen(chatState,
                                          model.mine,
                                          model.isRefreshing,
                                          gState,
                                          cState,
                                          navigationActions)

                else -> MineTab(chatState,
                                model.isRefreshing,
                                model.mine,
                                cState,
                                navigationActions, "")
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
            TabBarItem(
                titleRes = tab.title, vectorSelectRes = tab.selectIcon,
                vectorRes = tab.icon,
                selected = value == index,
                onClick = {
                    onTabSelected.invoke(index)
                },
                tint = if (value == index) {
                    Color.Magenta
                } else {
                    Color.DarkGray
                }, modifier = Modifier.height(24.dp),
                unReadCount = tab.unReadCount ?: 0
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
