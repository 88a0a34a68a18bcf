package ui.message

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import ui.basic.LocalDialogWindow

/**
 * Draws the formatted time header above the content only when time is non-null; a null time drops
 * both the header and its spacer.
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
    // The cast throws if the current context is not a ComponentActivity.
    val context = LocalContext.current as ComponentActivity
    val state by model.uiState.collectAsState()
    val dialogState = LocalDialogWindow.current

    val uiStates = LocalUiStates.current
    // This assignment runs on every recomposition, so the badge stays at zero for as long as this
    // screen is shown.
    val noticeNum = uiStates.unreadNoticeCount
    // Opening this screen clears the unread notification badge
    noticeNum.intValue = 0

    // Keyed on navigator, so the same back callback is reused across recompositions until the
    // navigator changes.
    val onBack = remember(navigator) { { navigator.popBackStack() } }
    BackHandler(onBack = onBack)

    NetworkStateHandlerUi("NotificationList") {
        val list = state.data
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            MyAppTopAppBar(
                title = "消息通知",
                onBackClick = {
                    navigator.popBackStack()
                }
            )
            when {
                // The full-screen loader appears only while the first page loads; once rows exist,
                // loading is passed to the list so rows stay visible during refresh or load-more.
                state.loading && list.isEmpty() -> VelnolixLoadingView()
                else -> {
                    // onLoadMore asks for the current size plus 15, e.g. 30 loaded rows request a
                    // delta of 45.
                    MessageListView(
                        list = list,
                        loading = state.loading,
                        onRefresh = { model.load(refresh = true) },
                        onLoadMore = { model.load(delta = state.data.size + 15) },
                        empty = VelnolixEmptyView(content = "暂无最新通知")
                    ) { item ->
                        when (item.type) {
                            // Types not listed in this when render no row at all.
                            OfficialMessageData.AVATAR_SUCCESS -> AvatarSuccessItem(item)
                            OfficialMessageData.AVATAR_FAIL -> AvatarFailItem(
                                data = item,
                                onRetryClick = { }
                            )

                            OfficialMessageData.IMAGE_SUCCESS -> ImageSuccessItem(
                                time = item.createTime,
                                title = titleOf(item),
                                subtitle = item.msgIntro,
                                footnote = "昵称",
                                images = item.details
                            )

                            // A null enableFunctions becomes an empty tag list.
                            OfficialMessageData.IMAGE_FAIL -> ImageFailItem(
                                time = item.createTime,
                                title = titleOf(item),
                                summary = item.msgIntro,
                                footnote = "真实照片",
                                status = item.status,
                                tags = item.enableFunctions.orEmpty(),
                                onClick = { }
                            )

                            OfficialMessageData.VIDEO_TEXT_LINE -> TextLineSuccessItem(
                                time = item.createTime,
                                title = titleOf(item),
                                subtitle = item.msgIntro
                            )

                            OfficialMessageData.VIDEO_FAIL -> TextFailItem(
                                time = item.createTime,
                                title = titleOf(item),
                                message = item.msgIntro,
                                footnote = item.msgExtra,
                                onReset = { }
                            )

                            OfficialMessageData.VOICE_FAIL -> TextLineFailItem(
                                time = item.createTime,
                                title = titleOf(item),
                                subtitle = item.msgIntro,
                                footnote = item.msgExtra,
                                onClick = { }
                            )

                            // Here msgExtra is the body and msgIntro the footnote, the reverse of
                            // the fail rows, which use msgExtra as footnote.
                            OfficialMessageData.TEXT_SUCCESS -> TextSuccessItem(
                                time = item.createTime,
                                title = titleOf(item),
                                content = item.msgExtra,
                                footnote = item.msgIntro
                            )
                        }
                    }
                }
            }
        }
    }

}

/**
 * A null msgTitle yields an empty string, so rows never receive a null title from here.
 */
fun titleOf(item: OfficialMessageData): String {
    return item.msgTitle.orEmpty()
}

/**
 * Wraps the avatar content under the shared time header.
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
            data = data
        )
    }
}

@Composable
fun ImageSuccessItem(
    time: String?,
    title: String?,
    subtitle: String?,
    footnote: String?,
    images: List<String>?
) {
    ItemBaseView(time = time) {
        // Resolves to the overload without a time parameter, so this is not a recursive call.
        ImageSuccessItem(
            title = title,
            subtitle = subtitle,
            footnote = footnote,
            images = images
        )
    }
}

/**
 * Passes onClick through as the fail item's retry action.
 */
@Composable
fun ImageFailItem(
    time: String?,
    title: String?,
    summary: String?,
    footnote: String,
    status: String?,
    tags: List<String>,
    onClick: () -> Unit
) {
    ItemBaseView(time = time) {
        NotificationFailItem(
            title = title,
            summary = summary,
            onRetryClick = onClick,
            footnote = footnote,
            tags = tags,
            status = status
        )
    }
}

@Composable
fun TextSuccessItem(time: String?, title: String?, content: String?, footnote: String?) {
    ItemBaseView(time = time) {
        TextSuccessItemContent(
            title = title,
            content = content,
            footnote = footnote
        )
    }
}

@Composable
fun TextLineSuccessItem(time: String?, title: String?, subtitle: String?) {
    ItemBaseView(time = time) {
        // Calls the two-argument overload, not this function itself.
        TextLineSuccessItem(
            title = title,
            subtitle = subtitle
        )
    }
}

@Composable
fun TextLineFailItem(
    time: String?,
    title: String?,
    subtitle: String?,
    footnote: String?,
    onClick: () -> Unit
) {
    ItemBaseView(time = time) {
        // Calls the overload without time, not this function itself.
        TextLineFailItem(
            title = title,
            subtitle = subtitle,
            onClick = onClick,
            footnote = footnote
        )
    }
}

@Composable
fun TextFailItem(
    time: String?,
    title: String?,
    message: String?,
    footnote: String?,
    onReset: () -> Unit
) {
    ItemBaseView(time = time) {
        FailItem(
            title = title,
            message = message,
            onReset = onReset,
            footnote = footnote
        )
    }
}
