/*
 * Renders a one-to-one chat screen and the rows of its message list with Jetpack Compose. ChatUI
 * collects the ChatViewModel state and keeps the input text, the list scroll and a picker flag
 * across recreation. It wires the sending of text, picked photos and gifts into ChatScreenContent.
 * Each message row goes through OtherUI or SelfUI, which choose by element type between the
 * centered call notice of VideoAudioUI and a bubble framed by OtherBaseUI or SelfBaseUI. Those
 * frames add the shouldShowTimestamp divider, the avatar, a status icon and tip banners. TopBarUI
 * draws the header and, while expanded, a FoldUI profile card, and backNameDialog and
 * onRemarkInput supply dialog bodies.
 */
package app.chat.ui

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import app.nav.LocalUiStates
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.dip2px
import com.zennovo.velnolix.common.util.fromJson
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.common.utils.parseNumber
import com.zennovo.velnolix.data.ChatInfoData
import com.zennovo.velnolix.data.ChatTextIconItem
import com.zennovo.velnolix.data.Data1
import com.zennovo.velnolix.data.IMLoginData
import com.zennovo.velnolix.data.ListOtherData
import com.zennovo.velnolix.data.SendChatData
import com.zennovo.velnolix.data.VideoCustomData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import kotlin.jvm.internal.Ref
import ui.basic.LocalSheetState
import ui.basic.AsyncImage
import ui.basic.CircularLoadingAnimation
import widget.LocalPickerState
import ui.basic.LocalDialogWindow
import java.util.ArrayList
import kotlin.math.abs
import androidx.compose.material3.Text
import androidx.lifecycle.viewModelScope
import app.ui.me.ListResultCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zennovo.velnolix.common.data.ImageType
import com.zennovo.velnolix.common.util.GlideEngine
import com.zennovo.velnolix.common.utils.CosUtil
import com.zennovo.velnolix.data.GiftItem
import kotlinx.coroutines.launch
import androidx.compose.runtime.currentComposer
import app.dialog.CommonTipsDialog
import app.ui.compose.ScreenBlockLambda
import app.ui.compose.TextFieldLambda
import app.ui.me.ActionLambda
import androidx.navigation.NavController

/**
 * Chat screen: loads the conversation on entry, owns the input text and voice playback, and passes
 * everything to ChatScreenContent inside the network state handler.
 */
@Composable
fun ChatUI(
    chatId: String,
    initialInput: String,
    navCallback: () -> Unit,
    openRealPerson: () -> Unit,
    openUserInfo: (String) -> Unit,
    openMoreSetting: (String) -> Unit,
    model: ChatViewModel = hiltViewModel(),
    navController: NavHostController
) {
    val context = LocalContext.current
    // uiStateHolder stays a State object and is passed on as one, so ChatScreenContent and
    // sendGift read the latest value whenever they need it; uiState is the delegated read used
    // inside this function.
    val uiStateHolder = model.uiState.collectAsState()
    val uiState by uiStateHolder
    val popupHost = LocalDialogWindow.current
    val bottomSheetState = rememberSaveable { mutableStateOf(false) }
    // LocalUiStates may hold null here, but the call to ChatScreenContent below asserts it with
    // !!, so the screen throws if no value is provided.
    val userState = LocalUiStates.current
    val pickerState = LocalPickerState.current
    // Saved with LazyListState.Saver, so the scroll position of the message list survives
    // configuration changes and process recreation.
    val centerList = rememberSaveable(saver = LazyListState.Saver) {
        LazyListState()
    }
    var mediaPlayer: MediaPlayer? = null
    // Only the text is saved. On restore the TextFieldValue gets its default selection, so the
    // cursor comes back at position 0 and any pending composition is dropped.
    val inputSaver = Saver<TextFieldValue, String>(save = { it.text }, restore = { TextFieldValue(it) })
    val focus = LocalSoftwareKeyboardController.current
    // The message being typed. sendText reads it and clears it, and it reaches ChatScreenContent
    // as messageText.
    val operation = rememberSaveable(stateSaver = inputSaver) { mutableStateOf(TextFieldValue()) }

    // This is the saved-state handle of whichever entry is on top of the back stack when this
    // composes. It keys the two effects below, and the second one reads "openType" from it.
    val navBackStackEntry = navController.currentBackStackEntry
    val currentRoute = navBackStackEntry?.savedStateHandle

    // Calls getUserInfo for chatId once each time ChatUI enters composition. Because the key is
    // Unit, a change of chatId alone does not run it again.
    LaunchedEffect(Unit) {
        model.getUserInfo(chatId)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        onDispose { }
    }
    DisposableEffect(Unit) {
        onDispose {
            mediaPlayer?.release()
        }
    }
    val playVoice: (String) -> Unit = { url ->
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(context, Uri.parse(url))?.apply { start() }
    }
    val stopVoice: () -> Unit = {
        mediaPlayer?.stop()
    }
    // Blank text, such as only spaces, is neither sent nor cleared. The field is emptied only
    // after sendMessage has been handed the text.
    val sendText: () -> Unit = {
        val text = operation.value.text
        if (text.isNotBlank()) {
            model.sendMessage(context, chatId, text)
            operation.value = TextFieldValue()
        }
    }
    // The flag is keyed on initialInput and saved, so a given initial message is sent at most
    // once, even across recreation. A different initialInput starts with a fresh false flag.
    val initialSent = rememberSaveable(initialInput) { mutableStateOf(false) }
    if (initialInput.isNotEmpty() && !initialSent.value) {
        // The body has no suspension point, so setting the flag, filling the field and sending all
        // finish before the recomposition that drops this effect once initialSent is true.
        LaunchedEffect(initialInput) {
            initialSent.value = true
            operation.value = TextFieldValue(initialInput)
            sendText()
        }
    }
    // Wraps sendText so the onSendAction callback below has a single path for every non-gift send.
    val onSendClick: () -> Unit = {
        sendText()
    }
    // The keyboard is hidden before navCallback runs, so it is not left open over the previous
    // screen.
    val onBack: () -> Unit = {
        focus?.hide()
        navCallback()
    }
    // System back follows the same path as the top bar's back button.
    BackHandler {
        onBack()
    }
    // Calls appendMessages with 20 and chatId once per entry into composition, independently of
    // the getUserInfo effect above.
    LaunchedEffect(Unit) {
        model.appendMessages(20, chatId)
    }
    // The cast expects data to be a ListOtherData or null; any other type throws
    // ClassCastException. Each new updateMessage value restarts the effect, which jumps the list
    // to index 0 without animation.
    val l2 = uiState.data as ListOtherData?
    LaunchedEffect(l2?.updateMessage) {
        centerList.scrollToItem(0)
    }
    // A trivial saver, so the flag that marks a running photo pick survives recreation while the
    // gallery is in front.
    val showPictureDialog = rememberSaveable(stateSaver = Saver<Boolean, Boolean>(save = { it }, restore = { it })) {
        mutableStateOf(false)
    }

    // The effect is also keyed on filePath, and pickPhoto's upload writes filePath last, which
    // restarts it. showPictureDialog, set by pickPhoto, says whether the new path belongs to this
    // screen. The flag is cleared before the send, so a later run while it is false sends nothing.
    LaunchedEffect(currentRoute, pickerState.filePath) {
        if (showPictureDialog.value) {
            showPictureDialog.value = false
            // The picked file is sent once: the state is emptied after the send starts.
            val filePath = pickerState.filePath
            if (filePath != null) {
                model.sendPicture(context, chatId, filePath, pickerState.pictureUrl ?: "")
                pickerState.filePath = null
                pickerState.pictureUrl = null
            }
        }
    }
    // ChatMore hands its remark and blacklist rows back to this screen under "openType": the
    // remark name is asked for here, and the blacklist is confirmed here.
    LaunchedEffect(currentRoute) {
        // remove reads the value and clears it in one step, so each request from ChatMore opens
        // its dialog only once. Any other value, or none at all, opens nothing.
        when (currentRoute?.remove<String>("openType")) {
            "remark" -> {
                // A plain state created inside the effect. The dialog's text field and the confirm
                // callback share it, so confirm sees exactly what was typed.
                val remark = mutableStateOf(TextFieldValue())
                val confirm = ActionLambda(remark, model, context, chatId, popupHost, 7)
                popupHost.show(true, true) {
                    CommonTipsDialog.drawTipsDialog(
                        "设置备注名", content = { TextFieldLambda(remark, 1)(currentComposer, 0) },
                        cancelText = "取消", confirmText = "确定", onConfirm = { confirm(it) }
                    )
                }
            }
            "backName" -> popupHost.show(true, true) { ScreenBlockLambda(2, popupHost, model, context, chatId)(this, currentComposer, 0) }
        }
    }
    // The photo entry: the picker's photo goes up to COS; its path and URL then wait in
    // pickerState for the effect above, which sends them once.
    val pickPhoto: () -> Unit = {
        showPictureDialog.value = true
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(ListResultCallback({ list ->
                val path = (list.firstOrNull() as LocalMedia?)?.availablePath
                // An empty selection, or media without an available path, stops here and leaves
                // showPictureDialog true. The upload runs in viewModelScope, so it is not
                // cancelled when this composable leaves composition.
                if (!path.isNullOrEmpty()) model.viewModelScope.launch {
                    // runCatching turns any failure to fetch the credential into null, and a
                    // response body without data does the same. In either case nothing is uploaded
                    // or sent.
                    val certificate = runCatching { model.repository.service.getCosCertificate().body()?.data }.getOrNull()
                    // pictureUrl is written before filePath because the effect above is keyed on
                    // filePath and reads pictureUrl as soon as it runs again.
                    if (certificate != null) CosUtil.uploadFile(context, ImageType.ALBUM, path, certificate, uploadSuccess = { _, _, url ->
                        pickerState.pictureUrl = url
                        pickerState.filePath = path
                    })
                }
            }, 0))
    }
    // The top bar's back and more buttons, a sender's avatar and the send button lead to the
    // callbacks above. The expanded profile card follows bottomSheetState, and gifts open in the
    // app's bottom sheet; a chosen gift comes back through onSendAction with type "5".
    val navHolder = Ref.ObjectRef<NavHostController>().apply { element = navController }
    val giftSheet = LocalSheetState.current
    // onSendAction sends a gift only for type "5", casting its second argument to GiftItem. Every
    // other type sends the text field through onSendClick. The gift path receives uiStateHolder,
    // so it reads the current state at the moment it runs.
    NetworkStateHandlerUI(
        "Chat/{id}/{message}",
        content = ChatScreenContent(
            context = context,
            onTopBarAction = onBack,
            onChatAction = { openMoreSetting(it as String) },
            chatId = chatId,
            type = 0,
            openGiftDialog = bottomSheetState,
            editInfo = uiStateHolder,
            navController = navHolder,
            onControllerReady = { _, _ -> },
            listState = centerList,
            requestVm = model,
            appState = userState!!,
            onBack = onBack,
            onSelect = { openUserInfo(it as String) },
            onItemClick = { },
            onAvatarClick = pickPhoto,
            giftSent = giftSheet,
            onSendAction = { _, gift, type -> if (type == "5") model.sendGift(context, chatId, gift as GiftItem, uiStateHolder) else onSendClick() },
            messageText = operation
        )
    )
}

/**
 * Body of the profile card. It draws a horizontal row of tag chips, then up to five square photos
 * in a row, then the subject line. A null strList or subject drops that section and the spacer
 * after it. A tapped photo passes its index to onClose.
 */
@Composable
fun FoldUI(
    context: Context, list: ArrayList<ChatTextIconItem>, strList: List<String>?, subject: String?, onClose: (Int) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Plain rememberLazyListState, so the horizontal scroll of the chips resets whenever the
        // card leaves composition and returns.
        val centerListState = rememberLazyListState()
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = centerListState,
            contentPadding = PaddingValues(start = 15.dp, top = 8.dp, end = 15.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items(list) { item ->
                Row(
                    modifier = Modifier
                        .background(color = Color(0xFFF4F4F7), shape = RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A chip without an icon gets neither the image nor the 2dp gap, so its text
                    // starts at the chip's padding.
                    item.icon?.let {
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = null,
                            modifier = Modifier.size(10.dp)
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    Text(text = item.title, color = Color(0xFF787B86), style = TextStyle(fontSize = 11.sp))
                }
            }
        }
        if (strList != null) {
            // subList returns a view of the first five entries, so a tapped index from 0 to 4
            // matches the same position in strList.
            val photoList = if (strList.size > 5) {
                strList.subList(0, 5)
            } else {
                strList
            }
            // five photos share the screen width minus 62dp of padding and spacing
            val width = (SystemUtils.screenWidthPx(context) - context.dip2px(62f)) / 5f
            val rowWith = width.pxToDp()
            val rowListState = rememberLazyListState()
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = rowListState,
                contentPadding = PaddingValues(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With fewer than five photos each one keeps the same width, leaving space at the
                // end rather than stretching.
                itemsIndexed(photoList) { index, photo ->
                    AsyncImage(
                        modifier = Modifier
                            .size(rowWith)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Passes the position in photoList, not the url; the caller maps
                                // it back to the photo.
                                onClose(index)
                            },
                        url = photo
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
        if (subject != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(15.dp))
                // The subject is shown after the fixed declaration label in this string, with 15dp
                // spacers on both sides.
                Text(
                    text = "交友宣言：${subject}",
                    color = Color(0xFF000000),
                    style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)
                )
                Spacer(modifier = Modifier.width(15.dp))
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Frame for a bubble from the other side. It draws an optional time divider, then a row with the
 * avatar, the content and a slot for the failure icon, then an integral tip banner. Tapping the
 * avatar passes the whole message to openReport.
 */
@Composable
fun OtherBaseUI(
    context: Context,
    initialMessage: V2TIMMessage,
    lastMessage: V2TIMMessage?,
    openReport: (V2TIMMessage) -> Unit,
    content: @Composable () -> Unit
) {
    // The message's cloud custom data, or null when there is none. It drives both the effect and
    // the banner below.
    val customMessage = IMUtil.getCloudCustomData(initialMessage)
    // The divider is drawn only when this message is more than 300 apart from lastMessage, or when
    // lastMessage is null.
    val showTimestamp = shouldShowTimestamp(initialMessage, lastMessage)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showTimestamp) {
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = SystemUtils.getChatTimestampStr(initialMessage.timestamp),
                color = Color(0xFFB9BCC3),
                style = TextStyle(fontSize = 12.sp, lineHeight = 13.sp)
            )
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
    // IntrinsicSize.Min makes the row as tall as its tallest child, so the fillMaxHeight boxes
    // around the avatar and the error icon stretch to the bubble's height and center their content
    // against it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(15.dp))
        Box(
            modifier = Modifier.fillMaxHeight()
        ) {
            AsyncImage(
                modifier = Modifier
                    .size(38.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        openReport.invoke(initialMessage)
                    },
                url = initialMessage.faceUrl ?: ""
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        content()
        // Status 3 draws the error icon in a box with an empty click handler. Every other status
        // gets a 10dp spacer, so the bubble keeps the same trailing margin either way.
        if (initialMessage.status == 3) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 10.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {

                    }, contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.error),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp, 15.dp),
                    contentScale = ContentScale.Crop
                )
            }
        } else {
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
    // The view model is looked up with hiltViewModel from the ViewModelStoreOwner in scope here
    // rather than passed in by the caller.
    val viewModel: ChatViewModel = hiltViewModel()
    // Runs once for each distinct customMessage value, so one message's integral tips are checked
    // once and not on every recomposition; a message without custom data has none.
    LaunchedEffect(customMessage) {
        customMessage?.let { SendMessageCoroutine(context, it, viewModel, initialMessage).invoke(this) }
    }
    // Both flags are compared with "y". A null customMessage makes both sides null, which hides
    // the banner. When both flags are "y", the expired text wins below.
    if (customMessage?.isTipsIntegral == "y" || customMessage?.isTipsIntegralExpired == "y") {
        Spacer(modifier = Modifier.height(15.dp))
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Box(modifier = Modifier.background(
                color = Color(0x14727FFE), shape = RoundedCornerShape(8.dp)
            ), contentAlignment = Alignment.Center
            ) {
                // customMessage!! cannot fail here, because the condition above passes only with
                // non-null data. replayStr goes into both texts: the expired one says no points
                // were earned for not replying within it, the other says replying within it earns
                // points.
                Text(
                    text = if (customMessage!!.isTipsIntegralExpired == "y") "温馨提示：未能在${customMessage.replayStr}内回复对方，没有积分奖励。" else "温馨提示：${customMessage.replayStr}内回复对方可以获得积分",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    color = Color(0xFF787B86),
                    style = TextStyle(fontSize = 11.sp, lineHeight = 15.sp)
                )
            }
        }
    }
}

/**
 * Amount line under a bubble from the other side, drawn only when isPay is "1". A null tradeAmt is
 * parsed as "0". This side passes the message's userRete to parseNumber, where SelfTradeAmtUI
 * passes 1.0f.
 */
@Composable
fun OtherTradeAmtUI(sendChatData: SendChatData) {
    val tradeAmt = parseNumber(sendChatData.tradeAmt ?: "0", sendChatData.userRete)
    if (sendChatData.isPay == "1") {
        Row(
            modifier = Modifier, verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.card_diamond_otherss_icon),
                contentDescription = null,
                modifier = Modifier.size(9.dp, 12.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(3.dp))
            // The parsed amount is formatted into the string resource as text.
            Text(
                text = stringResource(id = R.string.diamond_extract_chat_title, tradeAmt.toString()),
                color = Color(0xFFE52A29),
                style = TextStyle(fontSize = 10.sp, lineHeight = 17.sp)
            )
        }
    }
}

/**
 * Frame for one's own bubble, aligned to the end. It draws the time divider, a status slot, the
 * content, the avatar, and then the real-person verification banner. Tapping the avatar calls
 * openUserInfo, and tapping the banner calls openRealPerson.
 */
@Composable
fun SelfBaseUI(
    initialData: IMLoginData?,
    initialMessage: V2TIMMessage,
    lastMessage: V2TIMMessage?,
    openRealPerson: () -> Unit,
    openUserInfo: () -> Unit,
    content: @Composable () -> Unit
) {
    val customMessage = IMUtil.getCloudCustomData(initialMessage)
    val showTimestamp = shouldShowTimestamp(initialMessage, lastMessage)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showTimestamp) {
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = SystemUtils.getChatTimestampStr(initialMessage.timestamp),
                color = Color(0xFFB9BCC3),
                style = TextStyle(fontSize = 12.sp, lineHeight = 13.sp)
            )
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
    // As in OtherBaseUI, IntrinsicSize.Min lets the status box and the avatar box fill the
    // bubble's height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Status 0 or 1 shows the loading spinner, except for element type 3, which gets an empty
        // box with the same padding. Status 3 shows the error icon. Any other status leaves a 10dp
        // spacer.
        when (initialMessage.status) {
            0, 1 -> {
                Box(modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 10.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {}, contentAlignment = Alignment.Center) {
                    if (initialMessage.elemType != 3) {
                        CircularLoadingAnimation(Modifier.size(15.dp))
                    }
                }
            }

            3 -> {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 10.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {

                        }, contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.error),
                        contentDescription = null,
                        modifier = Modifier.size(15.dp, 15.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            else -> {
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
        content()
        Spacer(modifier = Modifier.width(10.dp))
        Box(
            modifier = Modifier.fillMaxHeight()
        ) {
            // A null or empty faceUrl on the message falls back to the avatar in initialData. When
            // both are missing, the image gets an empty url.
            val faceUrl = if (initialMessage.faceUrl.isNullOrEmpty()) {
                initialData?.avatar
            } else {
                initialMessage.faceUrl
            }
            AsyncImage(
                modifier = Modifier
                    .size(38.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        openUserInfo.invoke()
                    },
                url = faceUrl ?: ""
            )
        }
        Spacer(modifier = Modifier.width(15.dp))
    }
    val userState = LocalUiStates.current
    // All three must hold: attestationStatus exactly 0, isTipsAuth "y", and an account type other
    // than 1. A missing userState or login data yields null, which is not 1, so the banner still
    // shows. A null initialData hides it.
    if (initialData?.attestationStatus == 0 && customMessage?.isTipsAuth == "y" && userState?.currentLoginData()?.accountType != 1) {
        Spacer(modifier = Modifier.height(15.dp))
        // The whole full-width box takes the tap, not just the visible pill.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { openRealPerson.invoke() },
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier.background(
                    color = Color(0x14727FFE), shape = RoundedCornerShape(8.dp)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "完成真人认证，积分翻倍。",
                    modifier = Modifier.padding(start = 12.dp, top = 8.dp, bottom = 8.dp),
                    color = Color(0xFF787B86),
                    style = TextStyle(fontSize = 11.sp, lineHeight = 15.sp)
                )
                Text(
                    text = "立即认证 >",
                    modifier = Modifier.padding(start = 3.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                    color = Color(0xFF333333),
                    style = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.W600, lineHeight = 15.sp)
                )
            }
        }
    }
}

/**
 * Amount line under one's own bubble. It is drawn only when isPay is "1" and isSys is "0", so a
 * pay message with any other isSys, null included, shows nothing. The amount is parsed with the
 * fixed factor 1.0f.
 */
@Composable
fun SelfTradeAmtUI(sendChatData: SendChatData) {
    val tradeAmt = parseNumber(sendChatData.tradeAmt ?: "0", 1.0f)
    if (sendChatData.isPay == "1" && sendChatData.isSys == "0") {
        Row(
            modifier = Modifier, verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.card_diamond_mine_icon),
                contentDescription = null,
                modifier = Modifier.size(10.dp, 10.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = stringResource(id = R.string.diamond_contract_chat_title, tradeAmt.toString()),
                color = Color(0xFF232832),
                style = TextStyle(fontSize = 10.sp, lineHeight = 17.sp)
            )
        }
    }
}

/**
 * Centered call-notice pill with the same time divider as the bubbles, but with a 10dp gap after
 * the time instead of 15dp. The text is drawn exactly as given.
 */
@Composable
fun VideoAudioUI(initialMessage: V2TIMMessage, text: String, lastMessage: V2TIMMessage?) {
    val showTimestamp = shouldShowTimestamp(initialMessage, lastMessage)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showTimestamp) {
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = SystemUtils.getChatTimestampStr(initialMessage.timestamp),
                color = Color(0xFFB9BCC3),
                style = TextStyle(fontSize = 12.sp, lineHeight = 13.sp)
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Box(modifier = Modifier.background(
            color = Color(0x14727FFE), shape = RoundedCornerShape(8.dp)
        ), contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                color = Color(0xFF787B86),
                style = TextStyle(fontSize = 11.sp, lineHeight = 15.sp)
            )

        }
    }
}

/**
 * Row for a message from the other side, chosen by elemType: 1 draws a text bubble, 2 draws a call
 * notice or a custom bubble, and 3 draws a picture bubble. Any other elemType draws only the two
 * 10dp spacers.
 */
@Composable
fun OtherUI(
    context: Context,
    initialMessage: V2TIMMessage,
    lastMessage: V2TIMMessage?,
    onOpen: (V2TIMMessage) -> Unit,
    onImageClick: PathCallback
) {
    val customData: V2TIMCustomElem? = initialMessage.customElem
    // Call signalling, meaning JSON that contains "inviter", is hidden by returning before
    // anything is drawn when actionType is 2 or the first invitee entry is shorter than 3
    // characters. An empty inviteeList fails the size check and goes on. For example, ["12"]
    // returns and ["12345"] is drawn.
    customData?.data?.let {
        val jsonStr = String(it)
        if (jsonStr.isNotEmpty() && jsonStr.contains("inviter")) {
            val videoCustomData = jsonStr.fromJson(VideoCustomData::class.java)
            if (videoCustomData.actionType == 2 || (videoCustomData.inviteeList?.size != 0 && (videoCustomData.inviteeList?.get(
                    0
                )?.length ?: 0) < 3)
            ) {
                return
            }
        }
    }
    // Set during composition by the custom branch. It stays null unless the command is a known
    // call type.
    var content: String? = null
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        val customMessage = IMUtil.getCloudCustomData(initialMessage)
        when (initialMessage.elemType) {
            // 文字
            1 -> {
                OtherBaseUI(context, initialMessage, lastMessage, onOpen) {
                    Column(horizontalAlignment = Alignment.Start) {
                        ChatMessageContent2(customMessage, initialMessage)
                    }
                }
            }
            // 自定义
            2 -> {
                val bytes = customData?.data
                if (bytes != null) {
                    val jsonStr = String(bytes)
                    if (jsonStr.isNotEmpty() && jsonStr.contains("inviter")) {
                        // The JSON is parsed twice: the outer JSON's data field is itself a JSON
                        // string read as Data1, and its cmd picks the notice text. A cmd other
                        // than videoCall or audioCall leaves content null, so nothing but the
                        // spacers is drawn.
                        val data = jsonStr.fromJson(VideoCustomData::class.java).data.fromJson(Data1::class.java)
                        if (data.data?.cmd == "videoCall") {
                            content = "对方给你发起了视频请求"
                        } else if (data.data?.cmd == "audioCall") {
                            content = "对方给你发起了语音请求"
                        }
                        if (content != null) {
                            // The notice uses VideoAudioUI instead of OtherBaseUI, so a call
                            // notice has no avatar, status icon or tip banner.
                            VideoAudioUI(initialMessage, content!!, lastMessage)
                        }
                    } else {
                        OtherBaseUI(context, initialMessage, lastMessage, onOpen) {
                            // The gift or dynamic bubble, with the trade amount under it.
                            Column(horizontalAlignment = Alignment.Start) {
                                CustomMessageContent(jsonStr, customMessage)
                            }
                        }
                    }
                }
            }
            // 图片
            3 -> {
                OtherBaseUI(context, initialMessage, lastMessage, onOpen) {
                    // The picture, with the trade amount under it; a tap hands its path to
                    // onImageClick.
                    Column(horizontalAlignment = Alignment.Start) {
                        OtherImageMessageContent(initialMessage, customMessage, onImageClick)
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Row for one's own message. It mirrors OtherUI but aligns to the end, uses a 5dp top gap instead
 * of 10dp, and frames bubbles with SelfBaseUI. Call notices are worded from this side.
 */
@Composable
fun SelfUI(
    context: Context,
    initialData: IMLoginData?,
    initialMessage: V2TIMMessage,
    lastMessage: V2TIMMessage?,
    openRealPerson: () -> Unit,
    openUserInfo: () -> Unit,
    onImageClick: PathCallback
) {
    val customData: V2TIMCustomElem? = initialMessage.customElem
    // Uses the same hiding rule for call signalling as OtherUI: actionType 2, or a first invitee
    // entry shorter than 3 characters, returns before anything is drawn.
    customData?.data?.let {
        val jsonStr = String(it)
        if (jsonStr.isNotEmpty() && jsonStr.contains("inviter")) {
            val videoCustomData = jsonStr.fromJson(VideoCustomData::class.java)
            if (videoCustomData.actionType == 2 || (videoCustomData.inviteeList?.size != 0 && (videoCustomData.inviteeList?.get(
                    0
                )?.length ?: 0) < 3)
            ) {
                return
            }
        }
    }

    var content: String? = null
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End,
        modifier = Modifier.fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(5.dp))
        val customMessage = IMUtil.getCloudCustomData(initialMessage)
        when (initialMessage.elemType) {
            // 文字
            1 -> {
                SelfBaseUI(initialData, initialMessage, lastMessage, openRealPerson, openUserInfo) {
                    Column(horizontalAlignment = Alignment.End) {
                        SelfTextMessageContent(customMessage, initialMessage)
                    }
                }
            }
            // 自定义
            2 -> {
                val bytes = customData?.data
                if (bytes != null) {
                    val jsonStr = String(bytes)
                    if (jsonStr.isNotEmpty() && jsonStr.contains("inviter")) {
                        // Same two-stage parse as OtherUI. The inner Data1 comes from the outer
                        // object's data string, and its cmd chooses between the two notices or
                        // none.
                        val data = jsonStr.fromJson(VideoCustomData::class.java).data
                        val result = data.fromJson(Data1::class.java)
                        if (result.data?.cmd == "videoCall") {
                            content = "你给对方发起了视频请求"
                        } else if (result.data?.cmd == "audioCall") {
                            content = "你给对方发起了语音请求"
                        }
                        if (content != null) {
                            VideoAudioUI(initialMessage, content!!, lastMessage)
                        }
                    } else {
                        SelfBaseUI(initialData, initialMessage, lastMessage, openRealPerson, openUserInfo) {
                            Column(horizontalAlignment = Alignment.End) {
                                // SelfMessageItem receives this ColumnScope and returns a
                                // composable lambda, which is invoked at once inside the column.
                                SelfMessageItem(this, jsonStr, customMessage)()
                            }
                        }
                    }
                }
            }
            // 图片
            3 -> {
                SelfBaseUI(initialData, initialMessage, lastMessage, openRealPerson, openUserInfo) {
                    Column(horizontalAlignment = Alignment.End) {
                        // Same pattern as above: the returned lambda is invoked at once, and
                        // onImageClick is passed through for taps on the picture.
                        SelfImageMessageContent(this, initialMessage, customMessage, onImageClick)()
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Header of the chat. It has a back button, a name row that toggles the profile card and a more
 * button. isExpanded adds the profile card under the name and rounds the bottom corners, and
 * isCollapsed adds the safety-tips block below the header.
 */
@Composable
fun TopBarUI(
    context: Context,
    isCollapsed: Boolean,
    isExpanded: Boolean,
    onBack: () -> Unit,
    openChatting: () -> Unit,
    data: ChatInfoData?,
    openMore: (Boolean) -> Unit,
    onClose: (Int) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The bottom corners are rounded by 13dp only while expanded, so the shadow follows the
        // card's outline.
        val cornerRadius = if (isExpanded) 13.dp else 0.dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // isShowMemberIcon equal to 1 turns the name red and adds the group icon after it.
            val isReportGroup = data?.isShowMemberIcon == 1
            // The spacer takes the status bar's height, so the 48dp row starts below it.
            Spacer(modifier = Modifier.statusBarsPadding())
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier
                    .width(40.dp)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onBack.invoke()
                    }, contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(id = R.drawable.back_icon),
                        contentDescription = null,
                        modifier = Modifier.size(9.dp, 16.dp)
                    )
                }
                // weight(1f) gives the name row all the width left over by the 40dp back box and
                // the 45dp more box. A tap asks openMore to flip isExpanded; the state itself
                // lives with the caller.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { openMore.invoke(!isExpanded) },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A remark name takes precedence over the nickname, and with neither the title
                    // is empty. Long names are cut to one line with an ellipsis.
                    Text(
                        text = data?.remarkName ?: data?.nickName ?: "",
                        color = if (isReportGroup) Color(0xFFE52A29) else Color(0xFF060606),
                        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W600, lineHeight = 16.sp),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    if (isReportGroup) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(id = R.drawable.group_icon),
                            contentDescription = null,
                            modifier = Modifier.size(17.dp, 14.dp)
                        )
                    }
                    //认证了
                    if (data?.attestationStatus == 1) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(id = R.drawable.rz_icon),
                            contentDescription = null,
                            modifier = Modifier.size(37.dp, 15.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    // Expanded shows bottom_icon, while collapsed and the default state both show
                    // up_icon.
                    Image(
                        painter = painterResource(
                            id = when {
                                isExpanded -> R.drawable.bottom_icon
                                isCollapsed -> R.drawable.up_icon
                                else -> R.drawable.up_icon

                            }
                        ), contentDescription = null, modifier = Modifier.size(15.dp, 15.dp)
                    )
                }
                Box(modifier = Modifier
                    .width(45.dp)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The more button calls openChatting, not openMore.
                        openChatting.invoke()
                    }, contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(id = R.drawable.more_icon),
                        contentDescription = "更多",
                        modifier = Modifier.size(15.dp, 3.dp)
                    )
                }
            }
            // The chips are rebuilt on each composition from whichever fields are non-null. For
            // example, age 25, sex 2, height 170 and feeling 4 give "25岁" with the woman icon and
            // "170cm". Feeling 4 maps to empty text and is skipped.
            if (isExpanded && data != null) {
                val collapsedList = ArrayList<ChatTextIconItem>()
                // Any sex other than 1, null included, picks the woman icon.
                data.age?.let {
                    collapsedList.add(
                        ChatTextIconItem(
                            "${it}岁",
                            if (data.sex == 1) R.drawable.sex_man_icon else R.drawable.sex_woman_icon
                        )
                    )
                }
                data.height?.let {
                    collapsedList.add(ChatTextIconItem("${it}cm", null))
                }
                data.education?.let {
                    collapsedList.add(ChatTextIconItem(it, null))
                }
                data.feeling?.let {
                    val text = when (it) {
                        1 -> "单身"
                        2 -> "热恋中"
                        3 -> "高婚"
                        else -> ""
                    }
                    if (text.isNotEmpty()) collapsedList.add(ChatTextIconItem(text, null))
                }
                // onClose passes straight through to FoldUI, so the caller receives the index of
                // the tapped photo.
                FoldUI(
                    context,
                    collapsedList,
                    data.photoInfo,
                    data.description,
                    onClose
                )
            }
        }
        // Three fixed safety notices under a gradient label. The block does not depend on
        // isExpanded, so the card and the tips can show at the same time.
        if (isCollapsed) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color(0xFFF4F4F7)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(15.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp)
                        .background(color = Color(0x14727FFE), shape = RoundedCornerShape(13.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .size(72.dp, 19.dp)
                            .clip(
                                RoundedCornerShape(
                                    topStart = 10.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 10.dp,
                                    bottomStart = 0.dp
                                )
                            )
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(Color(0xFF4AAFFE), Color(0xFFA146FF)),
                                    start = Offset(0f, 0f),
                                    end = Offset(72f, 0f)
                                )
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "安全小提示",
                            color = Color(0xFFFFFFFF),
                            style = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.W600, lineHeight = 15.sp)
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "· 安装对方介绍的软件会导致你的手机通讯录被盗，然后被诈骗。",
                        modifier = Modifier.padding(start = 8.dp, end = 6.dp),
                        color = Color(0xFF787B86),
                        style = TextStyle(fontSize = 11.sp, lineHeight = 15.sp)
                    )
                    Text(
                        text = "· 禁止以处对象、约见面、聊色等为由索要礼物，发现后严肃处理。",
                        modifier = Modifier.padding(start = 8.dp, end = 6.dp),
                        color = Color(0xFF787B86),
                        style = TextStyle(fontSize = 11.sp, lineHeight = 15.sp)
                    )
                    Text(
                        text = "· 去微信等平台交易：\n  先给钱，被对方拉黑后没辙；先聊天，聊完对方不给钱没辙。",
                        modifier = Modifier.padding(start = 8.dp, end = 6.dp),
                        color = Color(0xFF787B86),
                        style = TextStyle(fontSize = 11.sp, lineHeight = 15.sp)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}

/**
 * Body text for the blacklist confirmation. It lists in two points what adding the other side to
 * the blacklist does.
 */
@Composable
fun backNameDialog() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val text = buildAnnotatedString {
            append("将对方加入黑名单后，\n（1）对方无法给你")
            // Each pushStyle is closed by the pop after its phrase, so only the two phrases
            // between them are bold and the numbering and separators stay regular.
            pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            append("拨打视频、语音电话，发私信")
            pop()
            append("；\n（2）")
            pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            append("对方将从你的“好友”、“关注”、“粉丝”列表移出。")
            pop()
        }
        Text(text, color = Color(0xFF060606), style = TextStyle(fontSize = 13.sp, lineHeight = 20.sp))
    }
}

/**
 * Remark-name field for a dialog. It takes focus and shows the keyboard once when first composed,
 * holds at most 10 characters and shows a placeholder while empty. The text itself lives with the
 * caller through value and onValueChange.
 */
@Composable
fun onRemarkInput(value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // LaunchedEffect runs after the first composition has been applied, so focusRequester is
    // already attached to the field when requestFocus is called.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
    Spacer(modifier = Modifier.height(16.dp))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 15.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clip(RoundedCornerShape(13.dp))
                .background(color = Color(0xFFFFFFFF))
                .border(width = 1.dp, color = Color(0xFF787B86), shape = RoundedCornerShape(13.dp))
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            val maxLength = 10
            // singleLine keeps the remark on one line. The Done action has an empty handler, so
            // pressing it neither submits nor hides the keyboard.
            BasicTextField(
                modifier = Modifier
                    .fillMaxHeight()
                    .focusRequester(focusRequester),
                value = value,
                singleLine = true,
                textStyle = TextStyle(
                    color = Color(0xFF232832),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 13.sp
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                keyboardActions = KeyboardActions(onDone = {}),
                onValueChange = {
                    if (it.text.length <= maxLength) {
                        // An edit that would pass 10 characters is dropped whole, not cut. Pasting
                        // 4 characters into 8 leaves the original 8, and the field keeps showing
                        // the old value.
                        onValueChange(it)
                    }
                },
                // The placeholder shows while the field is empty, under the cursor.
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        if (value.text.isEmpty()) {
                            Text(
                                "请输入备注名",
                                style = TextStyle(
                                    color = Color(0xFF787B86),
                                    fontSize = 13.sp,
                                    textAlign = TextAlign.Start,
                                    lineHeight = 13.sp
                                )
                            )
                        }
                        innerTextField()
                    }
                }
            )
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Returns true for the first message, which has nothing to compare with, or when the two
 * timestamps are more than 300 apart in either direction. For example, 1000 and 1250 give 250 and
 * no divider, 1000 and 1301 give 301 and a divider, and exactly 300 shows none.
 */
fun shouldShowTimestamp(initialMessage: V2TIMMessage, compareMessage: V2TIMMessage?): Boolean {
    if (compareMessage == null) return true
    val diff = abs(initialMessage.timestamp - compareMessage.timestamp)
    return diff > 300  // 5分钟=300秒
}
