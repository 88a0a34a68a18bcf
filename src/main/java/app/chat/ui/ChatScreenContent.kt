/*
 * Builds a chat screen as a composable lambda: a top bar, a pull-to-refresh message list, a text
 * input with a send button, and a row of four action items (photo, audio call, video call, gift),
 * followed by a spacer sized by the keyboard. Every value the lambda reads comes from the
 * parameters of ChatScreenContent, and each run of the lambda reads editInfo.value again, so the
 * screen follows changes to EditUiState. One holder object, pictureHolder, is passed both to the
 * message items and to imageChooser, so they work on the same previewer reference. The messageText
 * state drives the input field, the send button's colour and whether the send button is enabled.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import app.ui.compose.EditUserInfoAction
import app.ui.me.DispatchLambda
import app.ui.me.ClickActionLambda
import app.ui.me.EditInfoItemClickAction
import app.ui.me.StateUpdater
import app.ui.me.StringCallback
import app.flow.internal.EditUiState
import app.nav.AppUiState

import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.common.utils.parseNumber
import com.zennovo.velnolix.data.ChatTextIconItem
import com.zennovo.velnolix.data.ListOtherData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel

import kotlin.jvm.internal.Ref

import ui.basic.ContentVisibilityState
import ui.basic.ChatSwipeRefresh
import ui.basic.SearchEditInput
import app.gallery.BottomSheetController
import com.tencent.imsdk.v2.V2TIMMessage
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.compose.NavGraphLambda

/**
 * Calling this function composes nothing; it only captures its parameters and returns a lambda
 * that the caller must invoke inside a composition.
 */
fun ChatScreenContent(
    context: Context,
    onTopBarAction: () -> Unit,
    onChatAction: (Any?) -> Unit,
    chatId: String,
    type: Int,
    openGiftDialog: MutableState<Boolean>,
    editInfo: State<EditUiState>,
    navController: Ref.ObjectRef<NavHostController>,
    onControllerReady: (Any, Any) -> Unit,
    listState: LazyListState,
    requestVm: ChatViewModel,
    appState: AppUiState,
    onBack: () -> Unit,
    onSelect: (Any) -> Unit,
    onItemClick: (Any) -> Unit,
    onAvatarClick: () -> Unit,
    giftSent: ContentVisibilityState,
    onSendAction: (Any?, Any?, Any?) -> Unit,
    messageText: MutableState<TextFieldValue>
): @Composable (Boolean, Boolean, Boolean) -> Unit {
    // The three Boolean arguments are ignored. editInfo.value.data must be a ListOtherData or
    // null, because the cast below throws for any other type.
    return { _, _, _ ->
        val editInfoData = editInfo.value.data as ListOtherData?
        val listData = editInfo.value.list
        // A null list counts as size 0, so the flag is true. For example, 9 items gives true and
        // 10 items gives false.
        val is_show = (listData?.size ?: 0) < 10
        val showGiftDialogValue = openGiftDialog.value
        val userInfoData = editInfoData?.userInfoData

        // The anonymous Function1 passes the id on to onChatAction unchanged. Because the callback
        // is keyed on onChatAction and chatId, it is rebuilt only when one of them changes.
        val topBarChatAction = remember(onChatAction, chatId) {
            // StringCallback takes the JVM function interface, so the callback is passed as one.
            StringCallback(8, chatId, object : kotlin.jvm.functions.Function1<String?, Unit> {
                override fun invoke(id: String?) = onChatAction(id)
            })
        }
        // The updater is tied to the openGiftDialog object itself and is created again only if a
        // different state object is passed in.
        val giftDialogUpdater = remember(openGiftDialog) { StateUpdater(openGiftDialog, 12) }
        // A tap on a profile photo passes the controller holder and the photo's index on.
        val navAction: (Int) -> Unit = { index -> onControllerReady(navController, index) }
        // The previewer the message images open in; PathCallback creates it on the first tap.
        val pictureHolder = remember { Ref.ObjectRef<BottomSheetController?>() }
        // The chooser is remembered per context, and pictureHolder is remembered once, so every
        // message item and the chooser keep the same holder across recompositions.
        val imageChooser = remember(context) { DispatchLambda(16, pictureHolder, context) }
        // 标题 区域 //

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color(0xFFFFFFFF)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top bar receives the list-size flag and the current dialog flag, while changes
            // to the dialog flag go back through giftDialogUpdater.
            TopBarUI(context, is_show, showGiftDialogValue, onTopBarAction, topBarChatAction, userInfoData, { giftDialogUpdater(it) }, navAction)
            // The bottom navigation-bar padding is applied to this column, and the weighted Box
            // inside it takes whatever height the input panel leaves free.
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxSize()
                    .background(color = Color(0xFFF4F4F7)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 内容 区域 //
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // refreshAction is not remembered, so a new instance bound to requestVm and
                    // chatId is created on each composition and then invoked by the refresh
                    // callback.
                    val refreshAction = ClickActionLambda(29, requestVm, chatId)
                    // MessageItemContent2 is called again on every composition and receives the
                    // shared pictureHolder and imageChooser.
                    val messageItem = MessageItemContent2(editInfo, appState, context, onBack, { onSelect(it) }, type, pictureHolder, imageChooser)
                    // Each list item is cast to V2TIMMessage, so the list must contain only
                    // messages of that type or the cast throws while rendering.
                    ChatSwipeRefresh(editInfo.value.loadMore, false, ChatUiSaverLambda.CHAT_UI_LAMBDA_2, ChatUiSaverLambda.CHAT_UI_LAMBDA_3, listData, editInfo.value.requestFinish, editInfo.value.loading, { refreshAction() }, Modifier
                        .background(color = Color(0xFFF4F4F7))
                        .fillMaxSize(), listState, PaddingValues(0.dp), Arrangement.spacedBy(0.dp), Alignment.Start, null) { index, item ->
                        messageItem(this, index, item as V2TIMMessage)
                    }
                }
                // The bottom panel holds the input row, the action row and the keyboard spacer,
                // and its 8dp shadow separates it from the list.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .shadow(8.dp)
                        .background(color = Color(0xFFFFFFFF)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The keyboard spacer at the end uses these insets. Its height is the IME
                    // inset minus 52dp minus the navigation-bar inset, and it is 0 when no
                    // keyboard is open. For example, with a 300dp IME inset and a 48dp bar inset
                    // the spacer is 300 - 52 - 48 = 200dp.
                    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                    val imePadding = WindowInsets.ime
                        .only(WindowInsetsSides.Bottom)
                        .asPaddingValues()
                        .calculateBottomPadding()
                    // Input Row
                    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp), contentAlignment = Alignment.TopStart) {
                        // The input field takes all the width left between the 8dp leading spacer
                        // and the 46dp send box.
                        Row(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight().background(Color(0xFFF4F4F7), RoundedCornerShape(8f.dp)),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // 左侧内边距
                            Spacer(modifier = Modifier.width(8.dp))

                            // 搜索输入框占满剩余宽度
                            val fcc = editInfoData?.commonMessageData?.fcc
                            // The hint is chosen as follows: when fcc is present and not "0",
                            // fcStr is shown. Otherwise a non-zero free count gives the
                            // free-message hint. If the count is exactly 0, the greeting hint is
                            // used, with the first pronoun when sex is 0. Missing user data makes
                            // the count null, which is not equal to 0, so the free hint is shown
                            // with 0.
                            val hintText = if (fcc != null && fcc != "0") {
                                editInfoData?.commonMessageData?.fcStr.toString()
                            } else if (editInfoData?.userInfoData?.currentUserFreeMessageCount != 0) {
                                context.getString(R.string.chat_free_text_hint, editInfoData?.userInfoData?.currentUserFreeMessageCount ?: 0)
                            } else {
                                context.getString(R.string.chat_greet_hint, if (editInfoData?.userInfoData?.sex == 0) "她" else "他")
                            }
                            val searchTextStyle = TextStyle(color = Color(0xFF232832), fontSize = 12.sp, textAlign = TextAlign.Start, lineHeight = 17.sp)
                            val placeholderTextStyle = TextStyle(color = Color(0xFF787B86), fontSize = 12.sp, textAlign = TextAlign.Start, lineHeight = 13.sp)
                            val keyboard = KeyboardOptions(keyboardType = KeyboardType.Text)
                            // Edits reach messageText only through this updater, which is rebuilt
                            // only when the messageText state object changes.
                            val onMessageChange = remember(messageText) { StateUpdater(messageText, 13) }
                            // The field shows messageText.value, and every edit is passed to
                            // onMessageChange, so the send colour and the enabled flag below
                            // change on the next recomposition.
                            SearchEditInput(Modifier.weight(1f).padding(vertical = 8.dp), messageText.value, hintText, false, false, searchTextStyle, placeholderTextStyle, keyboard, { }, { }, 300, { onMessageChange(it) })

                            // 发送按钮
                            val interactionSource = remember { MutableInteractionSource() }
                            // A text made only of spaces counts as non-empty, so it both colours
                            // the button and enables it.
                            val sendTextColor = if (messageText.value.text.isNotEmpty()) Color(0xFF727FFE) else Color(0xFF333333)
                            // The click action is remembered per onSendAction and receives no
                            // message text, so the action must read the text itself.
                            val sendClick = remember(onSendAction) { EditInfoItemClickAction(onSendAction, 18) }
                            // Setting indication to null removes the press ripple, and setting
                            // enabled to false while the text is empty makes taps do nothing.
                            Box(modifier = Modifier
                                .width(46.dp)
                                .height(38.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    enabled = messageText.value.text.isNotEmpty(),
                                    onClick = { sendClick() }
                                ), contentAlignment = Alignment.Center) {
                                // 发送文字
                                val enterText = stringResource(R.string.base_enter)
                                Text(
                                    text = enterText,
                                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W600, lineHeight = 20.sp),
                                    color = sendTextColor
                                )
                            }
                        }
                    }
                    // The photo item's click does nothing except invoke the remembered action
                    // built from onAvatarClick.
                    val sendPhotoAction = remember(onAvatarClick) { EditUserInfoAction(15, onAvatarClick) }
                    val sendPhotoItem = ChatTextIconItem(title = "发送照片", icon = R.drawable.icon_chat_gift5, click = { sendPhotoAction() })
                    // Audio counts as on unless voiceStatus is exactly 0, so a null status shows a
                    // price, using "0" as the default. isUsed is set only when the status equals
                    // 1; for example, a status of 2 shows the price but leaves isUsed false.
                    val audioStatus = userInfoData?.voiceStatus != 0
                    val audioLabel = if (!audioStatus)
                        "未开启"
                    else
                    {
                        "${parseNumber(userInfoData?.voicePrice ?: "0")}金币/分钟"
                    }
                    val audioIcon = if (!audioStatus) R.drawable.icon_chat_audio_disable else R.drawable.icon_chat_audio_able
                    // AudioCallAction is created on each composition with the context, the chatId
                    // and the appState.
                    val audioItem = ChatTextIconItem(title = audioLabel, icon = audioIcon, isUsed = userInfoData?.voiceStatus == 1, click = AudioCallAction(context, chatId, appState))
                    // The video item follows the same rules as the audio item: only a status of 0
                    // shows the disabled label and icon, and only a status of 1 sets isUsed.
                    val videoStatus = userInfoData?.videoStatus != 0
                    val videoLabel = if (!videoStatus)
                        "未开启"
                    else
                    {
                        "${parseNumber(userInfoData?.videoPrice ?: "0")}金币/分钟"
                    }

                    val videoIcon = if (!videoStatus) R.drawable.icon_chat_video_disable else R.drawable.icon_chat_video_able
                    val videoItem = ChatTextIconItem(title = videoLabel, icon = videoIcon, isUsed = userInfoData?.videoStatus == 1, click = VideoCallAction(context, chatId, appState))
                    // The gift action is remembered per giftSent and onSendAction, so the same
                    // click instance survives recompositions that don't change those two values.
                    val giftAction = remember(giftSent, onSendAction) { DispatchAction(1, giftSent, onSendAction) }
                    val giftItem = ChatTextIconItem(title = "赠送礼物", icon = R.drawable.icon_chat_gift4, click = giftAction)
                    // The list order sets the display order: photo, audio, video, gift.
                    val data = listOf(sendPhotoItem, audioItem, videoItem, giftItem)

                    // 等分屏幕宽度（4列）
                    val screenWidthDp = (SystemUtils.screenWidthPx(context) / 4f).pxToDp().value
                    // Remembering the row state keeps the action row's scroll position across
                    // recompositions.
                    val lazyColumnState = rememberLazyListState()
                    // The builder receives all four items and the per-item width, so the four
                    // items together fill the screen width.
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        state = lazyColumnState,
                        horizontalArrangement = Arrangement.spacedBy(0.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        content = LazyRowItemsBuilder2(data, screenWidthDp)
                    )
                    // 键盘弹出时为输入区留出底部空间
                    Spacer(modifier = Modifier.height(if (imePadding > 0.dp) (imePadding - 52.dp - bottomInset) else 0.dp))
                }
            }
        }
    }
}
