/*
 * Renders the chat tab's message screen: a row of four shortcut tiles and a list of conversation
 * rows that can be swiped open to delete. MessageScreen reads the view model's state and the
 * shared UI-state holder, re-syncs conversations whenever those change, and hands everything to
 * MessageScreenContent, wrapped in the network-state handler. MessageItem turns one
 * ConversationData into a two-line row: identity and timestamp on top, then either a reply-reward
 * prompt or a one-line preview of the last message. MessageGrid builds the MessageGridItem list
 * that NotificationItemView draws, reading badge counts and the login profile from the same state
 * holder.
 */
package app.ui.home

import app.chat.ui.DispatchAction
import android.content.Context
import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.data.CustomMessage
import com.zennovo.velnolix.common.data.CustomType
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.fromJson
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.common.util.toJson
import com.zennovo.velnolix.common.util.toPx
import com.zennovo.velnolix.common.utils.DateUtils
import com.zennovo.velnolix.data.ConversationData
import com.zennovo.velnolix.data.Data1
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.GiftItem
import com.zennovo.velnolix.data.MessageGridItem
import com.zennovo.velnolix.data.VideoCustomData
import com.zennovo.velnolix.viewmodel.main.message.MessageViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.launch
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import com.zennovo.velnolix.common.util.NotificationUtils
import app.nav.LocalUiStates
import ui.basic.LocalDialogWindow
import ui.basic.AsyncImage

/**
 *  消息页根节点
 */
@Composable
fun MessageScreen(
    modifier: Modifier,
    listState: LazyListState,
    openChat: (String) -> Unit,
    openNotificationList: () -> Unit,
    openCallList: () -> Unit,
    openVisitorList: () -> Unit,
    openCoins: () -> Unit,
    model: MessageViewModel = hiltViewModel()
) {

    /** 常用变量 */
    val context = LocalContext.current
    // The view model's state flow; collectAsStateWithLifecycle below only collects it while the
    // lifecycle is at least STARTED.
    val dispatch = model.uiState

    /** 自定义全局状态 */
    val uiState = dispatch.collectAsStateWithLifecycle()

    /** 环境变量区 */
    val dialogWindowHost = LocalDialogWindow.current
    // Nullable: every later use goes through a safe call, so without a provider the sync effect
    // never runs and the grid shows no badges.
    val stateBus = LocalUiStates.current

    /** 生命周期恢复时置位的标记 */
    val lastRefreshTime = remember { mutableStateOf(false) }

    // The effect is cancelled and restarted whenever any key changes, so a dialog, page or sheet
    // state change, or a new conversation list, triggers a fresh sync.
    LaunchedEffect(
        stateBus?.dialogState?.value,
        stateBus?.pageState?.value,
        stateBus?.sheetState?.value,
        uiState.value.list
    ) {
        // syncConversations returns a block that is invoked with this effect's coroutine scope, so
        // its work is cancelled when the keys change or the screen leaves composition.
        stateBus?.let { syncConversations(it, model, uiState)(this) }
    }

    /** 当前的生命周期 */
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner gets a new observer and the old one is removed by
    // onDispose first.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The flag holds whether notifications are enabled, read again on each resume (the
                // user may come back from the system settings); while off, the prompt shows.
                lastRefreshTime.value = NotificationUtils.isNotificationEnabled(context)
            }
        }
        // An observer added to an already-resumed lifecycle receives the catch-up events,
        // including ON_RESUME, so the flag is also set on first composition, not only on later
        // resumes.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops a screen that has left composition from writing
        // the flag.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    /** 监听网络 */
    NetworkStateHandlerUI("MessageTab") { isEmpty, isLoading, isSuccess ->
        MessageScreenContent(
            context,
            openNotificationList,
            openCallList,
            openVisitorList,
            openCoins,
            0,
            listState,
            dialogWindowHost,
            stateBus,
            uiState,
            model,
            openChat,
            lastRefreshTime
        )(isEmpty, isLoading, isSuccess)
    }

}


/** 会话消息列表项 */
@Composable
fun MessageItem(data: ConversationData, onItemClick: DispatchAction, onDelete: DispatchAction) {
    // Width of the delete strip revealed by a swipe; it bounds the drag range and sets the snap
    // threshold below.
    val itemWidth = 77.dp.toPx()
    // Horizontal offset of the row content, kept in the range -itemWidth to 0; it is shared by the
    // content column and the delete button, so both move together.
    val offsetX = remember { Animatable(0f) }
    val coroutineScope = rememberCoroutineScope()

    // The drag detector sits on the outer box, so a swipe that starts on the content or on the
    // revealed button moves the same offset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // 左滑露出删除按钮，松手后吸附到展开或收起位置
                detectHorizontalDragGestures(
                    onDragEnd = {
                        coroutineScope.launch {
                            // Snap decision on release: with itemWidth of 200, letting go at -120
                            // passes the -100 midpoint and animates to -200 (open); letting go at
                            // -80 animates back to 0 (closed).
                            offsetX.animateTo(if (offsetX.value < -itemWidth / 2) -itemWidth else 0f)
                        }
                    }
                ) { _, dragAmount ->
                    coroutineScope.launch {
                        // Each drag event snaps without animation, clamped so the row can only
                        // move left and never past the strip width; a rightward drag from rest
                        // stays at 0.
                        offsetX.snapTo((offsetX.value + dragAmount).coerceIn(-itemWidth, 0f))
                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // 删除按钮
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xE6E52A29))
                .offset { IntOffset((itemWidth + offsetX.value).toInt(), 0) }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        // 执行删除操作
                        coroutineScope.launch {
                            // The row is animated shut before onDelete runs, because both calls
                            // run in order inside one coroutine.
                            offsetX.animateTo(0f)
                            onDelete()
                        }
                    }
                )
                .matchParentSize(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The box is offset right by itemWidth + offsetX, so at rest this end-aligned label
            // lies past the right edge, and at offsetX = -itemWidth it sits in the strip uncovered
            // by the content column, which is drawn on top.
            Text(
                text = "删除",
                color = Color(0xFFFFFFFF),
                modifier = Modifier.padding(end = 24.dp),
                style = TextStyle(
                    fontSize = 14.sp, lineHeight = 20.sp
                )
            )
        }

        // 滑动消息内容
        Column(
            modifier = Modifier
                .offset { IntOffset(offsetX.value.toInt(), 0) }
                .fillMaxWidth()
                .background(Color(0xFFFFFFFF))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onItemClick() }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val conversation = data
            val conversationInfo = conversation.conversationInfo
            val userInfo = conversation.userInfo
            val friendInfo = userInfo.friendInfo
            // The row's user fields; isCert and isVip hold the decoded custom profile values.
            val uu = object {
                var id = ""
                var remark = ""
                var nickname = ""
                var avatar = ""
                var gender = -1
                var birthday = -1L
                var isCert = ""
                var isVip = ""
            }
            // A missing friendInfo leaves every field at its default: empty strings, gender -1 and
            // birthday -1.
            uu.id = friendInfo?.userID ?: ""
            uu.remark = friendInfo?.friendRemark ?: ""
            // The nickname falls back to the user ID, then to empty; a non-empty remark replaces
            // it when displayed.
            uu.nickname = friendInfo?.userProfile?.nickName ?: friendInfo?.userID ?: ""
            uu.avatar = friendInfo?.userProfile?.faceUrl ?: ""
            uu.gender = friendInfo?.userProfile?.gender ?: -1
            uu.birthday = friendInfo?.userProfile?.birthday ?: -1L
            // Custom profile values are byte arrays; only non-empty ones are decoded as UTF-8, so
            // an absent or empty entry keeps "" and hides the matching badge, since the checks
            // below compare against "1".
            val info = friendInfo?.userProfile?.customInfo
            val isCert = info?.get("isCert")
            val isVip = info?.get("isVip")
            if (isCert != null && isCert.isNotEmpty()) {
                uu.isCert = String(isCert, Charsets.UTF_8)
            }
            if (isVip != null && isVip.isNotEmpty()) {
                uu.isVip = String(isVip, Charsets.UTF_8)
            }

            Spacer(Modifier.height(13.dp))

            // 第一行：头像和昵称
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 头像区域
                val avatar = uu.avatar
                // Loads the avatar URL, with user_default passed as the fallback drawable.
                AsyncImage(
                    Modifier.size(48.dp).clip(CircleShape),
                    avatar,
                    R.drawable.user_default
                )
                Spacer(Modifier.width(8.dp))
                // 昵称和性别年龄
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 昵称
                        val content = if (uu.remark.isEmpty()) uu.nickname else uu.remark
                        // A VIP value of "1" switches the name to red at weight W600 and adds the
                        // small VIP icon; any other value keeps it dark and normal.
                        Text(
                            text = content, color = if (uu.isVip == "1") Color(0xFFE52A29) else Color(0xFF060606),
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = if (uu.isVip == "1") FontWeight.W600 else FontWeight.Normal,
                                lineHeight = 14.sp
                            )
                        )
                        //会员
                        if (uu.isVip == "1") {
                            // The VIP and certification icons each bring their own 4dp lead
                            // spacer, so hidden icons leave no gap.
                            Spacer(Modifier.width(4.dp))
                            Image(
                                painter = painterResource(R.drawable.vip_small),
                                modifier = Modifier.size(width = 17.dp, height = 14.dp),
                                contentDescription = null
                            )
                        }
                        //认证
                        if (uu.isCert == "1") {
                            Spacer(Modifier.width(4.dp))
                            Image(
                                painter = painterResource(R.drawable.cert),
                                modifier = Modifier.size(width = 37.dp, height = 15.dp),
                                contentDescription = null
                            )

                        }
                        Spacer(Modifier.width(4.dp))
                        // 性别年龄
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color(0xFFFFFFFF))
                                .height(15.dp)
                                .border(
                                    width = 1.dp,
                                    color = Color(0xFFE2E2E2),
                                    shape = RoundedCornerShape(8.dp)
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(Modifier.width(4.dp))
                            // Only gender 1 gets the male icon; every other value, including the
                            // -1 default, shows the female icon.
                            Image(
                                painter = painterResource(
                                    id = if (uu.gender == 1) R.drawable.male else R.drawable.female
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp, 12.dp)
                            )
                            Spacer(Modifier.width(2.dp))
                            // The age label is built from the birthday value as
                            // DateUtils.getBirthdayAge returns it, with the age suffix appended.
                            Text(
                                text = DateUtils.getBirthdayAge(uu.birthday).toString() + "岁",
                                modifier = Modifier,
                                color = Color(0xFF707070),
                                style = TextStyle(
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.W600,
                                    lineHeight = 12.sp
                                )
                            )
                            Spacer(Modifier.width(4.dp))
                        }
                        // Takes up the remaining width so the timestamp is pushed to the right end
                        // of the first line.
                        Spacer(Modifier.weight(1f))
                        // Formats the timestamp of the conversation's last message.
                        Text(
                            text = SystemUtils.getChatTimestampStr(conversationInfo.lastMessage.timestamp),
                            color = Color(0xFF787B86), style = TextStyle(
                                fontSize = 10.sp,
                                lineHeight = 13.sp
                            )
                        )
                        Spacer(Modifier.width(12.dp))
                    }
                    Spacer(modifier = Modifier.height(9.dp))
                    // 第二行：最后一条消息和未读数
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Drives both the choice of second-line content and the red count bubble
                        // at its end.
                        val unreadCount = conversationInfo.unreadCount

                        // With unread messages the preview is replaced by the reply-reward prompt,
                        // a coin icon set between two bracket texts; the preview only shows once
                        // the count is 0 or less.
                        if (unreadCount > 0) {
                            // 回复得积分提示
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "[回复得积分",
                                    color = Color(0xFFE52A29),
                                    style = TextStyle(
                                        fontSize = 12.sp,
                                        lineHeight = 17.sp
                                    )
                                )
                                Spacer(Modifier.width(2.dp))
                                Image(
                                    painter = painterResource(R.drawable.coin),
                                    modifier = Modifier.size(
                                        width = 11.dp,
                                        height = 13.dp
                                    ),
                                    contentDescription = null,
                                    contentScale = ContentScale.Crop,
                                )
                                Spacer(Modifier.width(2.dp))
                                Text(
                                    text = "]",
                                    color = Color(0xFFE52A29),
                                    style = TextStyle(
                                        fontSize = 12.sp,
                                        lineHeight = 17.sp
                                    )
                                )
                            }
                        } else {
                            // 最后一条消息
                            val lastMessage = conversationInfo.lastMessage
                            // The preview depends on the last message's element type; types other
                            // than custom, text and image fall into the empty branch and show
                            // nothing.
                            when (lastMessage.elemType) {
                                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                                    // 自定义消息
                                    val customElem = lastMessage.customElem
                                    val mine = lastMessage.isSelf
                                    val bytes = customElem?.data
                                    // A custom element with no data shows no preview at all.
                                    if (bytes != null) {
                                        val content = String(bytes, Charsets.UTF_8)
                                        val temp: String
                                        // Payloads containing "inviter" are treated as call
                                        // signalling: parsed as VideoCustomData, whose data string
                                        // is then parsed again as Data1.
                                        if (content.isNotEmpty() && content.contains("inviter")) {
                                            val customData = content.fromJson(VideoCustomData::class.java)
                                            Log.d("VelnoLix", customData.data.toString())
                                            // The nested cmd picks the label: "videoCall" gives
                                            // the video-call label, "audioCall" the voice-call
                                            // label, and anything else, including a null inner
                                            // data, the generic call label.
                                            val rtcContentData = customData.data.fromJson(Data1::class.java)

                                            temp =
                                                if (rtcContentData.data?.cmd == "videoCall") {
                                                    "[视频通话]"
                                                } else {
                                                    if (rtcContentData.data?.cmd == "audioCall") {
                                                        "[语音通话]"
                                                    } else {
                                                        "[音视通话]"
                                                    }
                                                }

                                        } else {
                                            // Every other custom payload is parsed as
                                            // CustomMessage and branched on businessID.
                                            val customData = content.fromJson(CustomMessage::class.java)
                                            temp =
                                                if (customData.businessID == CustomType.GIFT.type) {
                                                    // The data field is serialized back to JSON and
                                                    // parsed again to read it as GiftItem.
                                                    val giftData = customData.data.toJson().fromJson(
                                                        GiftItem::class.java
                                                    )
                                                    // isSelf picks the wording: a gift the user sent
                                                    // versus a gift received from the other side.
                                                    if (mine) {
                                                        "你送出了" + giftData.giftName
                                                    } else {
                                                        "对方给你送了" + giftData.giftName
                                                    }
                                                } else {
                                                    // A dynamic payload shows its comments in brackets;
                                                    // any other businessID gets the generic
                                                    // custom-message label.
                                                    if (customData.businessID == CustomType.DYNAMIC.type) {
                                                        val dynamicData =
                                                            customData.data.toJson().fromJson(
                                                                DynamicListData::class.java
                                                            )
                                                        "[" + dynamicData.comments + "]"
                                                    } else {
                                                        "[自定义消息]"
                                                    }
                                                }
                                        }

                                        // 末尾的"]"单独显示，省略号时不会被截掉
                                        val display = if (temp.contains("]")) {
                                            // Drops the last character: for "[图片]"-style labels
                                            // that is the closing bracket, leaving "[图片", which
                                            // can be ellipsized while the bracket is drawn after
                                            // it.
                                            temp.substring(0, temp.length - 1)
                                        } else {
                                            temp
                                        }

                                        // weight(1f, false) lets the preview shrink to fit and
                                        // ellipsize within one line, without stretching to fill
                                        // the row when it is short.
                                        Text(
                                            text = display,
                                            maxLines = 1,
                                            color = Color(0xFF333333),
                                            style = TextStyle(
                                                fontSize = 12.sp,
                                                lineHeight = 17.sp
                                            ),
                                            overflow = TextOverflow.Ellipsis,
                                            modifier = Modifier
                                                .weight(1f, false)
                                        )
                                        // Draws the bracket that was split off, outside the
                                        // ellipsized text, so it stays visible however long the
                                        // preview is.
                                        if (temp.contains("]")) {
                                            Text(
                                                text = "]",
                                                color = Color(0xFF333333),
                                                style = TextStyle(
                                                    fontSize = 12.sp,
                                                    lineHeight = 17.sp
                                                )
                                            )
                                        }
                                    }

                                }

                                // Text messages are wrapped in brackets first, so "hi" becomes
                                // "[hi]" and is drawn as "[hi" plus a separate "]".
                                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                                    // 文本消息
                                    val txt = "[${
                                        conversation.conversationInfo.lastMessage.textElem.text
                                    }]"

                                    // The wrapped text always ends in "]", so this branch always
                                    // runs and removes just that closing bracket.
                                    val content = if (txt.contains("]")) {
                                        txt.substring(0, txt.length - 1)
                                    } else {
                                        txt
                                    }

                                    Text(
                                        text = content,
                                        maxLines = 1,
                                        color = Color(0xFF333333),
                                        style = TextStyle(
                                            fontSize = 12.sp,
                                            lineHeight = 17.sp
                                        ),
                                        overflow = TextOverflow.Ellipsis,
                                        modifier = Modifier
                                            .weight(1f, false)
                                    )
                                    if (txt.contains("]")) {
                                        Text(
                                            text = "]",
                                            color = Color(0xFF333333),
                                            style = TextStyle(
                                                fontSize = 12.sp,
                                                lineHeight = 17.sp
                                            )
                                        )
                                    }
                                }

                                // Images show a fixed label; it has no width constraint and is not
                                // split like the other previews.
                                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                                    Text(
                                        text = "[图片]",
                                        color = Color(0xFF333333),
                                        style = TextStyle(
                                            fontSize = 12.sp,
                                            lineHeight = 17.sp
                                        )
                                    )
                                }

                                else -> {}
                            }
                        }

                        // Pushes the unread bubble to the row end, leaving the preview its natural
                        // width on the left.
                        Spacer(Modifier.weight(1f))
                        // 未读消息圆圈
                        if (unreadCount > 0) {
                            // A fixed 15dp circle; the count is printed as is, whatever its number
                            // of digits.
                            Box(
                                modifier = Modifier
                                    .size(15.dp)
                                    .clip(CircleShape)
                                    .background(Color(0xFFE52A29)),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = conversation.conversationInfo.unreadCount.toString(),
                                    color = Color(0xFFFFFFFF),
                                    style = TextStyle(
                                        fontSize = 8.sp,
                                        lineHeight = 11.sp
                                    )
                                )
                            }
                        }
                        Spacer(Modifier.width(12.dp))
                    }
                }
            }
            Spacer(Modifier.height(13.dp))
            // Separator drawn under every row inside the sliding column, so it moves with the
            // content when swiped.
            Divider(
                thickness = 1.dp,
                color = Color(0xFFD8D8D8),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}


/**
 * Draws one shortcut tile: a rounded square of the item's colour with a centred icon, an optional
 * count badge and an optional extra icon at the top-right corner, and the label below; tapping
 * anywhere calls item.openList with no ripple.
 */
@Composable
fun NotificationItemView(modifier: Modifier, item: MessageGridItem) {
    // 单个通知入口
    Column(
        modifier = modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null, // 禁用默认涟漪
                onClick = { item.openList() }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top-end box aligns the badge and the extra icon to the tile's corner, which they
        // overhang through their offsets.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {
            // aspectRatio(1f) keeps the tile square at whatever width the caller's weight gives
            // it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(14.dp))
                    .background(item.bgColor),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = item.icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(25.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop,
                )
            }
            // 角标
            item.badgeCount?.let { count ->
                Box(
                    modifier = Modifier
                        .offset(x = 2.dp, y = -2.dp)
                        .size(18.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFFF4E4D)),
                    contentAlignment = Alignment.Center
                ) {
                    // The badge only appears when badgeCount is non-null; MessageGrid passes null
                    // for counts of zero or less.
                    Text(
                        text = count.toString(), color = Color(0xFFFFFFFF), style = TextStyle(
                            fontSize = 8.sp,
                            lineHeight = 9.sp
                        )
                    )
                }
            }
            // 右上角按钮上的图标
            item.extraIcon?.let { extraIcon ->
                Image(
                    painter = extraIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .offset(x = 9.dp, y = -9.dp)
                        .size(32.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
        // Equal 8dp gaps above and below the label.
        Spacer(Modifier.height(8.dp))
        // 标签
        Text(
            text = item.label, color = Color(0xFF232832), style = TextStyle(
                fontSize = 12.sp, lineHeight = 13.sp
            )
        )
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Builds the four shortcut items and lays them out in one row with equal side margins and gaps.
 */
@Composable
fun MessageGrid(
    context: Context,
    openNotificationList: () -> Unit,
    openCallList: () -> Unit,
    openVisitorList: () -> Unit,
    openCoins: () -> Unit
) {
    // With no state holder, every badge count is treated as 0 and the fourth label falls to the
    // else branch.
    val stateBus = LocalUiStates.current
    // Each badge value is the counter itself when above 0 and null otherwise, so zero, negative or
    // missing counts show no badge.
    val items = listOf(
        MessageGridItem(
            // 通知卡片入口
            label = stringResource(R.string.less_one_and_one),
            icon = painterResource(R.drawable.notify),
            bgColor = Color(0x1A443DF6),
            badgeCount = if ((stateBus?.counterA?.intValue ?: 0) > 0) stateBus?.counterA?.intValue else null,
            openList = openNotificationList
        ),
        MessageGridItem(
            // 通话卡片入口
            label = stringResource(R.string.calls),
            icon = painterResource(R.drawable.call),
            bgColor = Color(0x1A00BC68),
            badgeCount = if ((stateBus?.loginState?.intValue ?: 0) > 0) stateBus?.loginState?.intValue else null,
            openList = openCallList
        ),
        MessageGridItem(
            // 访客卡片入口
            label = stringResource(R.string.visit),
            icon = painterResource(R.drawable.visitor),
            bgColor = Color(0x1A006DEA),
            badgeCount = if ((stateBus?.counterB?.intValue ?: 0) > 0) stateBus?.counterB?.intValue else null,
            openList = openVisitorList
        ),
        // 发钱入口
        MessageGridItem(
            label = stringResource(
                when (stateBus?.currentLoginData()?.sex) {
                    // Label chosen from the logged-in profile's sex: 0 selects gathered_money; 1,
                    // any other value or a missing profile selects issued_money.
                    0 -> R.string.gathered_money
                    1 -> R.string.issued_money
                    else -> R.string.issued_money
                }
            ),
            icon = painterResource(R.drawable.issued_money),
            bgColor = Color(0x1AFF4E4D),
            badgeCount = null,
            extraIcon = painterResource(R.drawable.black_coin),
            openList = openCoins
        )
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        // The gap is 28/360 of the screen width in pixels, converted with pxToDp; a 1080 px wide
        // screen gives 84 px.
        val px = (SystemUtils.screenWidthPx(context) * 28 / 360f)
        Spacer(Modifier.width(px.pxToDp()))

        // One leading spacer plus one after each tile gives five equal gaps, while the four tiles
        // share the remaining width evenly through weight(1f).
        items.forEachIndexed { _, it ->
            NotificationItemView(Modifier.weight(1f), it)
            Spacer(Modifier.width(px.pxToDp()))
        }
    }
}
