/*
 * Shows the official notification list. NotificationListUI reads NotificationViewModel's state,
 * loads the first page on entry and passes the items to SwipeRefresh, where each item's msgType
 * and, for some types, reviewStatus choose a row composable. Each row wrapper draws its content
 * under an optional formatted timestamp through ItemBaseView, and the text-based ones turn null
 * strings into empty ones. Failure rows get one of the callbacks passed into NotificationListUI
 * and run it from their action. Refresh, load-more and flag clearing all go back to the same view
 * model.
 */
package ui.message

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.nav.LocalUiStates
import app.navigation.PopAction
import app.ui.network.NetworkStateHandlerUi
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.data.OfficialMessageData
import com.zennovo.velnolix.viewmodel.message.NotificationViewModel
import ui.basic.EmptyCenterLayout
import ui.basic.HalfLoadingUI
import ui.basic.LocalDialogWindow
import ui.basic.RefreshingUI
import ui.basic.SwipeRefresh
import ui.basic.TopCenterAppBar

/**
 * When time is non-null it is formatted by SystemUtils.apiDateFormat and shown above the content
 * with an 8 dp gap. When it is null the content is drawn alone with no gap, so rows without a
 * createTime have no header at all.
 */
@Composable
fun ItemBaseView(time: String?, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (time != null) {
            Text(
                text = SystemUtils.apiDateFormat(time),
                color = Color(0xFF787B86),
                style = TextStyle(fontSize = 10.sp, lineHeight = 13.sp)
            )
            Spacer(Modifier.height(8.dp))
        }
        content()
    }
}

/**
 * navigator pops the screen from both the system back gesture and the app bar arrow. The five
 * open* callbacks are reached only from failure or renewal rows. model defaults to
 * hiltViewModel(), and a caller can pass its own.
 */
@Composable
fun NotificationListUI(
    navigator: PopAction,
    openRealPersonAuth: () -> Unit,
    openRealNameAuth: () -> Unit,
    openMemberCenter: () -> Unit,
    openEditInfo: () -> Unit,
    openDynamicPublish: () -> Unit,
    model: NotificationViewModel = hiltViewModel(),
) {
    val context = LocalContext.current as ComponentActivity
    // Each new uiState value recomposes the screen, so the loading, refreshing and list checks
    // below are evaluated again.
    val state by model.uiState.collectAsState()
    val dialogState = LocalDialogWindow.current

    // LocalUiStates can provide null. Then noticeNum is null and the badge reset below is skipped.
    val uiStates = LocalUiStates.current
    // This assignment runs on every recomposition, so the badge stays at zero for as long as this
    // screen is shown.
    // counterA is the unread notification count.
    val noticeNum = uiStates?.counterA
    // Opening this screen clears the unread notification badge
    noticeNum?.intValue = 0

    // The first page loads once when the screen enters composition ("1" is the default source).
    LaunchedEffect(Unit) {
        model.restart(15, "1")
    }

    // Keyed on navigator, so the same back lambda is kept across recompositions and a new one is
    // built only for a different navigator. The trailing Unit makes it return Unit whatever
    // navigator returns.
    val onBack = remember(navigator) { { navigator(); Unit } }
    BackHandler(onBack = onBack)

    NetworkStateHandlerUi("NotificationList") {
        // A null list counts as empty, so a first load with no data yet shows the half-screen
        // spinner and not SwipeRefresh's empty layout.
        val list = state.list.orEmpty()
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            TopCenterAppBar(
                title = "消息通知",
                onBack = {
                    navigator()
                }
            )
            // The spinner replaces the list only while loading with nothing to show. Once items
            // exist, later loads keep the list on screen. Each item SwipeRefresh hands back is
            // cast to OfficialMessageData, so any other element type throws ClassCastException.
            when {
                state.loading && list.isEmpty() -> HalfLoadingUI()
                else -> {
                    // Refresh asks for page one again ("2"); load-more asks for the next page
                    // ("3"), unless a page is already loading.
                    SwipeRefresh(
                        false,
                        topComponent = { RefreshingUI(it) },
                        loadMoreUI = {},
                        emptyLayout = { EmptyCenterLayout(desc = "暂无最新通知") },
                        topContent = {},
                        bottomContent = {},
                        items = list,
                        refreshing = state.refreshing,
                        refreshing1 = state.requestFinish,
                        refreshingSucceeded = state.refreshFinish,
                        onRefresh = { model.refresh(15, "2") },
                        onDelayed = { model.clearFlags() },
                        showBottom = false,
                        onScrolled = {
                            if (!state.loading && state.loadMore) model.loadMore(15, "3")
                        },
                        contentPadding = PaddingValues(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) { _, any ->
                        val item = any as OfficialMessageData
                        // msgType picks the row; the reviewed types (6 to 12) also read
                        // reviewStatus: null renders nothing, 1 the success row, any other value
                        // the failure row with its action.
                        when (item.msgType) {
                            // These types use the single-line success row whatever their
                            // reviewStatus, null included.
                            1, 2, 3, 4, 5, 13, 14 -> TextLineSuccessItem(
                                time = item.createTime,
                                title = titleOf(item),
                                subtitle = item.msgSubtitle
                            )

                            // Type 6 passes the whole item to the avatar rows. A failed review
                            // gets openEditInfo as its retry action.
                            6 -> when (item.reviewStatus) {
                                null -> Unit
                                1 -> AvatarSuccessItem(item)
                                else -> AvatarFailItem(
                                    data = item,
                                    onRetryClick = openEditInfo
                                )
                            }

                            // Types 7 and 8 share both rows and differ only in the label placed
                            // before msgInfo in the footnote.
                            7, 8 -> {
                                // Only 7 or 8 reach here, so 7 gets the 昵称 label and 8 the other
                                // one. With msgInfo "Amy", type 7 gives 昵称：Amy.
                                val footnote = if (item.msgType != 7) "交友宣言：${item.msgInfo}" else "昵称：${item.msgInfo}"
                                when (item.reviewStatus) {
                                    null -> Unit
                                    // The same footnote is shown on success and on failure. On
                                    // failure, openEditInfo is the reset action.
                                    1 -> TextSuccessItem(
                                        time = item.createTime,
                                        title = titleOf(item),
                                        content = item.msgSubtitle,
                                        footnote = footnote
                                    )

                                    else -> TextFailItem(
                                        time = item.createTime,
                                        title = titleOf(item),
                                        message = item.msgSubtitle,
                                        footnote = footnote,
                                        onReset = openEditInfo
                                    )
                                }
                            }

                            // Type 9 shows msgPhoto with no footnote. On failure the same photos
                            // become tags, with null turned into an empty list, under the fixed
                            // status 立即修改.
                            9 -> when (item.reviewStatus) {
                                null -> Unit
                                1 -> ImageSuccessItem(
                                    time = item.createTime,
                                    title = titleOf(item),
                                    subtitle = item.msgSubtitle,
                                    footnote = null,
                                    images = item.msgPhoto
                                )

                                else -> ImageFailItem(
                                    time = item.createTime,
                                    title = titleOf(item),
                                    summary = item.msgSubtitle,
                                    footnote = null,
                                    status = "立即修改",
                                    tags = item.msgPhoto.orEmpty(),
                                    onClick = openEditInfo
                                )
                            }

                            // Types 10 and 11 share the text rows. Only the failure action
                            // differs: 10 calls openRealPersonAuth and 11 calls openRealNameAuth,
                            // both under the fixed footnote 重新认证.
                            10, 11 -> when (item.reviewStatus) {
                                null -> Unit
                                1 -> TextLineSuccessItem(
                                    time = item.createTime,
                                    title = titleOf(item),
                                    subtitle = item.msgSubtitle
                                )

                                else -> TextLineFailItem(
                                    time = item.createTime,
                                    title = titleOf(item),
                                    subtitle = item.msgSubtitle,
                                    footnote = "重新认证",
                                    onClick = if (item.msgType == 10) openRealPersonAuth else openRealNameAuth
                                )
                            }

                            // Type 12 follows type 9 but shows msgInfo as its footnote, with null
                            // as empty text. A failed review sends the user to openDynamicPublish.
                            12 -> when (item.reviewStatus) {
                                null -> Unit
                                1 -> ImageSuccessItem(
                                    time = item.createTime,
                                    title = titleOf(item),
                                    subtitle = item.msgSubtitle,
                                    footnote = item.msgInfo.orEmpty(),
                                    images = item.msgPhoto
                                )

                                else -> ImageFailItem(
                                    time = item.createTime,
                                    title = titleOf(item),
                                    summary = item.msgSubtitle,
                                    footnote = item.msgInfo.orEmpty(),
                                    status = "重新设置",
                                    tags = item.msgPhoto.orEmpty(),
                                    onClick = openDynamicPublish
                                )
                            }

                            15 -> ImageSuccessItem(
                                time = item.createTime,
                                title = titleOf(item),
                                subtitle = item.msgSubtitle,
                                footnote = item.msgInfo.orEmpty(),
                                images = item.msgPhoto
                            )

                            // Types 15 and 16 ignore reviewStatus. 16 always gets the failure row
                            // with openMemberCenter. Any msgType not listed, such as 0 or 17,
                            // matches no branch and draws nothing for that item.
                            16 -> TextLineFailItem(
                                time = item.createTime,
                                title = titleOf(item),
                                subtitle = item.msgSubtitle,
                                footnote = "立即续费",
                                onClick = openMemberCenter
                            )
                        }
                    }
                }
            }
        }
    }

}

/**
 * Returns msgTitle, or an empty string when it is null, so row titles are never null.
 */
fun titleOf(item: OfficialMessageData): String {
    return item.msgTitle.orEmpty()
}

/**
 * Avatar rows take the whole message and read createTime for the timestamp. The inner content gets
 * the item unchanged.
 */
@Composable
fun AvatarSuccessItem(data: OfficialMessageData) {
    ItemBaseView(time = data.createTime) {
        AvatarSuccessItemContent(
            data = data,
        )
    }
}

@Composable
fun AvatarFailItem(data: OfficialMessageData, onRetryClick: () -> Unit) {
    ItemBaseView(time = data.createTime) {
        AvatarFailItemContent(
            onRetryClick = onRetryClick,
            message = data
        )
    }
}

/**
 * Title and subtitle become empty when null, while footnote and images are passed on as they are,
 * possibly null. The inner call takes no time argument, so it resolves to the other
 * ImageSuccessItem overload.
 */
@Composable
fun ImageSuccessItem(
    time: String?,
    title: String?,
    subtitle: String?,
    footnote: String?,
    images: List<String>?
) {
    ItemBaseView(time = time) {
        ImageSuccessItem(
            title = title.orEmpty(),
            subtitle = subtitle.orEmpty(),
            footnote = footnote,
            images = images
        )
    }
}

/**
 * Builds a NotificationFailItem and invokes the result inside the timestamp wrapper. Title and
 * summary fall back to empty strings, footnote may stay null, and tags and status come from the
 * caller already non-null.
 */
@Composable
fun ImageFailItem(
    time: String?,
    title: String?,
    summary: String?,
    footnote: String?,
    status: String,
    tags: List<String>,
    onClick: () -> Unit
) {
    ItemBaseView(time = time) {
        NotificationFailItem(
            title = title.orEmpty(),
            summary = summary.orEmpty(),
            onClick = onClick,
            footnote = footnote,
            tags = tags,
            status = status
        )()
    }
}

/**
 * The caller's footnote is passed to the inner content's time parameter, with null becoming empty
 * text.
 */
@Composable
fun TextSuccessItem(time: String?, title: String?, content: String?, footnote: String?) {
    ItemBaseView(time = time) {
        TextSuccessItemContent(
            title = title.orEmpty(),
            content = content.orEmpty(),
            time = footnote.orEmpty()
        )
    }
}

/**
 * Title and subtitle are made non-null before they reach the inner single-line row.
 */
@Composable
fun TextLineSuccessItem(time: String?, title: String?, subtitle: String?) {
    ItemBaseView(time = time) {
        TextLineSuccessItem(
            title = title.orEmpty(),
            changedFlags = 0,
            subtitle = subtitle.orEmpty()
        )(currentComposer, 0)
    }
}

/**
 * The footnote becomes the inner row's timeText. For types 10, 11 and 16 the fixed action label
 * therefore travels through that parameter, and onClick is passed through unchanged.
 */
@Composable
fun TextLineFailItem(
    time: String?,
    title: String?,
    subtitle: String?,
    footnote: String?,
    onClick: () -> Unit
) {
    ItemBaseView(time = time) {
        TextLineFailItem(
            title = title.orEmpty(),
            changedFlags = 0,
            subtitle = subtitle.orEmpty(),
            onClick = onClick,
            timeText = footnote.orEmpty()
        )(currentComposer, 0)
    }
}

/**
 * In the list above this serves failed type 7 and 8 reviews. The footnote becomes
 * FailItemContent's detail, and onReset is handed to it before the built content is invoked.
 */
@Composable
fun TextFailItem(
    time: String?,
    title: String?,
    message: String?,
    footnote: String?,
    onReset: () -> Unit
) {
    ItemBaseView(time = time) {
        FailItemContent(
            title = title.orEmpty(),
            message = message.orEmpty(),
            onReset = onReset,
            detail = footnote.orEmpty()
        )()
    }
}
