/*
 * Lays out the mine tab's profile page in Compose and sends each tap either to a callback chosen
 * by the caller or to a small action object built on the spot. MineContent collects the view
 * model's uiStateFlow into a State, wraps the page in PullToRefresh, and builds a
 * MinePullToRefreshContent that it invokes inside the refresh column. That class reads the shared
 * State while composing, so each new MineUiState recomposes the page. Its click lambdas read
 * State.value again when tapped, so they see the newest data rather than what was shown.
 * VipCardFooter draws the tappable footer strip of the membership card.
 */
package app.ui.home

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.AppUiState
import ui.basic.AsyncImage
import ui.basic.ContentVisibilityState
import ui.basic.DialogState
import ui.basic.PullToRefresh
import app.chat.ui.DispatchAction
import mine.MineState
import mine.MineUiState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.collectAsState
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.utils.parseNumber
import com.zennovo.velnolix.viewmodel.main.mine.MineViewModel

/**
 * Bundles every callback, flag and state holder the page needs, and draws the page when invoked.
 * MineContent builds a new instance on each recomposition of its refresh content, so the class
 * keeps nothing between frames and reads its fields afresh each time invoke runs. Which screen a
 * callback opens is decided by the caller, not by the field name. MineContent, for example, binds
 * onSettingsClick to openTask, onWalletClick to openPartner and onShareClick to openMyWallet.
 */
class MinePullToRefreshContent(
    private val onSettingsClick: () -> Unit,
    private val onWalletClick: () -> Unit,
    private val tabIndex: Int,
    private val onTaskClick: () -> Unit,
    private val onProfileEdit: (String) -> Unit,
    private val userInfoState: State<MineUiState>,
    private val onNicknameClick: (String) -> Unit,
    private val isVip: Boolean,
    private val context: Context,
    private val onCardClick: (Int) -> Unit,
    private val onRechargeClick: () -> Unit,
    private val onShareClick: () -> Unit,
    private val isMember: Boolean,
    private val navigator: ContentVisibilityState,
    private val appRouter: DialogState,
    private val onHelpClick: () -> Unit,
    private val onInviteClick: () -> Unit,
    private val onFansClick: () -> Unit,
    private val loginProvider: AppUiState?,
    private val menuItems: ArrayList<String>,
    private val viewModel: MineViewModel
) {

    /**
     * Emits the page's blocks top to bottom into the caller's column: the profile header, four
     * counters, the gold and membership cards, the task row, the price settings, the certification
     * tiles and three link rows. Horizontal blocks use 15dp side padding and are separated by 9dp
     * spacers. Each tap either calls a constructor callback or builds an action object and invokes
     * it at once.
     */
    @Composable
    operator fun invoke(pullToRefreshScope: ColumnScope) {
        // Reading value here subscribes this composition to the State, so every MineUiState the
        // view model emits redraws the page. myInfo can be null before the first load, which is
        // why every field below falls back to empty text or zero.
        val state = userInfoState.value
        val info = state.myInfo
        val avatar = info?.avatar
        val nickName = info?.nickName ?: ""
        // With info null, the header shows an AsyncImage with url "" and the text "ID:", with no
        // nickname.
        val userId = info?.userId ?: ""

        Spacer(Modifier.height(12.dp))

        // 用户信息区域：头像、昵称
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(58.dp)
                    .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // size comes before clip, so the 58dp square is cut to a circle. A missing avatar is
            // passed as "" rather than null.
            AsyncImage(
                modifier = Modifier
                    .size(size = 58.dp)
                    .clip(shape = CircleShape),
                url = avatar ?: ""
            )

            Spacer(modifier = Modifier.width(8.dp))

            // weight(1f) takes whatever width remains after the 58dp avatar, the 8dp gap and the
            // trailing tappable row. A long nickname is squeezed into that space instead of
            // pushing the trailing row off screen.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {

                    // The colour comes from the constructor flag isVip. MineContent computes it
                    // from uiState.myInfo?.memberStatus == 1, which is a different source from the
                    // userInfoState that supplies the nickname.
                    Text(
                        text = nickName,
                        color = if (isVip) Color(0xFFE52A29) else Color(0xFF232832),
                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W600, lineHeight = 14.sp)
                    )

                    // The 17dp R.drawable.v image and its 4dp gap appear only when isVip is true.
                    // Otherwise the nickname ends the row.
                    if (isVip) {
                        Spacer(Modifier.width(4.dp))
                        Image(
                            painter = painterResource(id = R.drawable.v),
                            contentDescription = null,
                            modifier = Modifier.size(17.dp)
                        )
                    }

                    // The badge needs attestationStatus to be exactly 1. A null info or any other
                    // value hides it. The same test picks the status text of the first
                    // certification tile further down.
                    if (info?.attestationStatus == 1) {
                        Spacer(Modifier.width(4.dp))
                        Image(
                            painter = painterResource(id = R.drawable.mine_rzymin),
                            contentDescription = null,
                            modifier = Modifier.size(37.dp, 15.dp)
                        )
                    }
                }

                Spacer(Modifier.height(9.dp))

                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Shows "ID:" followed by the id captured at composition, or just "ID:" while
                    // the id is unknown.
                    Text(
                        text = "ID:$userId",
                        color = Color(0xFF787B86),
                        style = TextStyle(fontSize = 11.sp, lineHeight = 13.sp),
                    )

                    Spacer(Modifier.width(4.dp))
                    // A tap on the 13dp edit image builds a DispatchAction with code 15, the
                    // context and userInfoState, then invokes it immediately. A fresh object is
                    // made per tap. indication = null turns off the ripple, and remember keeps one
                    // interaction source across recompositions.
                    Image(
                        painter = painterResource(id = R.drawable.edit),
                        contentDescription = null,
                        modifier = Modifier
                            .size(13.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { DispatchAction(15, context, userInfoState)() }
                    )
                }
            }

            // fillMaxHeight makes the tap area cover the full 58dp header height. The lambda reads
            // userInfoState.value when tapped, not the userId captured above. It therefore passes
            // the newest id to onNicknameClick, or "" if no info has loaded.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onNicknameClick(userInfoState.value.myInfo?.userId ?: "") },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.width(5.dp))
                // The label and the image after it are loaded by raw resource id. The 6×12dp image
                // with id 2131165357 also ends most tappable rows further down.
                Text(
                    text = stringResource(id = 2131755624),
                    color = Color(0xFF787B86),
                    style = TextStyle(fontSize = 11.sp, lineHeight = 13.sp)
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(id = 2131165357),
                    contentDescription = null,
                    modifier = Modifier.size(6.dp, 12.dp)
                )
            }
        }

        // 好友、关注、粉丝、黑名单计数
        val countItems = listOf(
            R.string.friends to (info?.friendCount ?: 0),
            R.string.follow_label to (info?.followCount ?: 0),
            R.string.fans_label to (info?.fansCount ?: 0),
            R.string.blacks to (info?.blockCount ?: 0)
        )

        // The order of countItems fixes each column's index: friends 0, follow 1, fans 2, blacks
        // 3. Tapping the fans column calls onCardClick(2), which MineContent forwards as
        // openFriendList(2). Reordering the list changes which index each screen receives.
        Row(modifier = Modifier.fillMaxWidth()) {
            // Each of the four columns gets weight(1f), so each takes a quarter of the width. The
            // pair is destructured into the title resource and the count, and a missing count
            // shows as 0.
            countItems.forEachIndexed { index, (titleRes, count) ->
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onCardClick(index) },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(15.dp))
                    // The count is shown with plain toString and no grouping or abbreviation, so
                    // 12345 appears as "12345".
                    Text(
                        text = count.toString(),
                        color = Color(0xFF232832),
                        style = TextStyle(fontSize = 19.sp, fontWeight = FontWeight.W600, lineHeight = 22.sp)
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(id = titleRes),
                        color = Color(0xFF787B86),
                        style = TextStyle(fontSize = 12.sp, lineHeight = 13.sp)
                    )
                    Spacer(Modifier.height(12.dp))
                }
            }
        }

        // 金币卡片与会员卡片
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
        ) {
            // In the gold card, clip comes before drawBehind, so GradientBackgroundDrawer2 is
            // painted only inside the 13dp rounded shape. The white border is drawn over it. Only
            // the title row and the footer below respond to taps, not the whole card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(13.dp))
                    .drawBehind(GradientBackgroundDrawer2)
                    .border(1.dp, Color(0xFFFFFFFF), RoundedCornerShape(13.dp)),
                verticalArrangement = Arrangement.Center
            ) {
                Spacer(Modifier.height(12.dp))
                // The title row calls onShareClick, which MineContent binds to openMyWallet.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onShareClick() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.width(12.dp))
                    Image(
                        painter = painterResource(id = 2131165487),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp, 16.dp)
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(id = 2131755636),
                        color = Color(0xFF232832),
                        style = TextStyle(fontSize = 13.sp, lineHeight = 17.sp)
                    )
                    // This weighted spacer takes all the free width, so the trailing image sits at
                    // the right edge. For the same reason the row's Center arrangement has no
                    // leftover space to act on.
                    Spacer(Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = 2131165357),
                        contentDescription = null,
                        modifier = Modifier.size(6.dp, 12.dp)
                    )
                    Spacer(Modifier.width(12.dp))
                }
                Spacer(Modifier.height(12.dp))
                // Reads userInfoState.value during composition. When myInfo or gold is missing the
                // text becomes "金币：0".
                Text(
                    text = "金币：${userInfoState.value.myInfo?.gold ?: 0}",
                    modifier = Modifier.padding(start = 12.dp),
                    color = Color(0xFF232832),
                    style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)
                )
                Spacer(Modifier.height(12.dp))
                // A transparent Surface with a 27dp footer. Its shape rounds only the two bottom
                // corners by 13dp, matching the card, and SecondaryGradientDrawer paints the fill
                // behind it.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(27.dp)
                        .drawBehind(SecondaryGradientDrawer),
                    shape = RoundedCornerShape(0.dp, 0.dp, 13.dp, 13.dp),
                    color = Color.Transparent
                ) {
                    // A MineActionLabel is constructed with nine arguments and invoked inside the
                    // Surface's content, so whatever it emits fills the footer. From MineContent
                    // it receives isMale as isMember and a tabIndex of 0.
                    MineActionLabel(
                        isMember,
                        navigator,
                        appRouter,
                        context,
                        onHelpClick,
                        userInfoState,
                        onInviteClick,
                        tabIndex,
                        onFansClick
                    )()
                }
            }

            Spacer(Modifier.width(9.dp))

            // The whole membership card calls onRechargeClick, which MineContent binds to
            // openMemberCenter. clickable sits after clip and before the gradient and border.
            // GradientBackground2 is constructed anew on each recomposition.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(13.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onRechargeClick() }
                    .drawBehind(GradientBackground2())
                    .border(1.dp, Color(0xFFFFFFFF), RoundedCornerShape(13.dp)),
                verticalArrangement = Arrangement.Center
            ) {
                Spacer(Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.width(12.dp))
                    Image(
                        painter = painterResource(id = R.drawable.v),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp, 16.dp)
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(id = 2131755621),
                        color = Color(0xFF232832),
                        style = TextStyle(fontSize = 13.sp, lineHeight = 17.sp)
                    )
                    Spacer(Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = 2131165357),
                        contentDescription = null,
                        modifier = Modifier.size(6.dp, 12.dp)
                    )
                    Spacer(Modifier.width(12.dp))
                }
                Spacer(Modifier.height(12.dp))
                // Members see "已开通" in green followed by "，设置会员特权" in dark text. The sentence is
                // split into two Texts only to give them different colours. Non-members see one
                // line padded 12dp from the start.
                if (isVip) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Spacer(Modifier.width(12.dp))
                        Text(
                            text = "已开通",
                            color = Color(0xFF00BC68),
                            style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)
                        )
                        Text(
                            text = "，设置会员特权",
                            color = Color(0xFF232832),
                            style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)
                        )
                    }
                } else {
                    Text(
                        text = "开通后，尊享 8 大特权",
                        modifier = Modifier.padding(start = 12.dp),
                        color = Color(0xFF232832),
                        style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)
                    )
                }
                Spacer(Modifier.height(12.dp))
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(27.dp)
                        .drawBehind(GradientBackgroundDrawer),
                    shape = RoundedCornerShape(0.dp, 0.dp, 13.dp, 13.dp),
                    color = Color.Transparent
                ) {
                    // VipCardFooter gets the same onRechargeClick and has its own clickable. Taps
                    // on the footer reach the callback through the footer, with a ripple, rather
                    // than through the card's handler, which has no indication.
                    VipCardFooter(tabIndex, onRechargeClick)
                }
            }
        }

        Spacer(Modifier.height(9.dp))

        // padding comes before background, border and clickable. The pink card and its tap area
        // are therefore inset 15dp on each side, and the side margins do not respond. A tap calls
        // onSettingsClick, which MineContent binds to openTask.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 15.dp)
                .background(Color(0x26FEA7A6), RoundedCornerShape(13.dp))
                .border(1.dp, Color(0xFFFFFFFF), RoundedCornerShape(13.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onSettingsClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            Image(
                painter = painterResource(id = 2131165417),
                contentDescription = null,
                modifier = Modifier.size(19.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(8.dp))
            // The title is "做任务" plus a string chosen by whether loginData's sex equals 0. A null
            // loginProvider, null loginData or null sex fails the test and takes the second
            // resource.
            Text(
                text = "做任务" + stringResource(
                    id = if (loginProvider?.loginData?.value?.sex == 0) 2131755604 else 2131755603
                ),
                color = Color(0xFF232832),
                style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.W600, lineHeight = 17.sp)
            )
            Spacer(Modifier.weight(1f))
            // The same sex == 0 test picks a hard-coded amount, and the Char '元' is appended. For
            // example, a sex other than 0, or none, gives "月最高可领38.95元", while 0 gives
            // "月最高可领20.54元".
            Text(
                text = "月最高可领" + (if (loginProvider?.loginData?.value?.sex == 0) "20.54" else "38.95") + '元',
                color = Color(0xFFFD5F7A),
                style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
            )
            Spacer(Modifier.width(4.dp))
            Image(
                painter = painterResource(id = 2131165459),
                contentDescription = null,
                modifier = Modifier.size(13.dp, 17.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(8.dp))
            Image(
                painter = painterResource(id = 2131165357),
                contentDescription = null,
                modifier = Modifier.size(6.dp, 12.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(12.dp))
        }

        Spacer(Modifier.height(9.dp))

        // 价格设置与开关
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .background(Color(0xFFFFFFFF), RoundedCornerShape(13.dp))
        ) {
            // This is the price settings card. Its 19dp icon sits in a 42dp box, the same height
            // as the title box beside it, so the icon lines up with the title rather than with the
            // whole card.
            Spacer(Modifier.width(12.dp))
            Box(modifier = Modifier.height(42.dp), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(id = 2131165454),
                    contentDescription = null,
                    modifier = Modifier.size(19.dp),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(Modifier.width(8.dp))
            // Holds the title and three 59dp rows (video, voice, message), each preceded by a 1dp
            // divider. The column's weight leaves a 12dp inset at both edges of the white card.
            Column(modifier = Modifier.weight(1f)) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(42.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = 2131755614),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF232832),
                        style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.W600, lineHeight = 17.sp)
                    )
                }
                Divider(modifier = Modifier.fillMaxWidth(), color = Color(0xFFE5E5E5), thickness = 1.dp)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(59.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping the video price text builds MineSectionAction with index 0,
                    // userInfoState, viewModel, menuItems and navigator, then invokes it. The
                    // voice row uses index 1. The message row has no handler on its price text.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { MineSectionAction(0, userInfoState, viewModel, menuItems, navigator)() },
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(id = 2131755634),
                            modifier = Modifier,
                            color = Color(0xFF232832),
                            style = TextStyle(fontSize = 13.sp, lineHeight = 17.sp)
                        )
                        Spacer(Modifier.height(4.dp))
                        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
                            // parseNumber receives videoPrice, or "0" when info or the price is
                            // missing, and its result is joined with the per-minute unit. A
                            // missing price therefore renders as parseNumber("0") followed by
                            // "金币/分钟".
                            Text(
                                text = "${parseNumber(userInfoState.value.myInfo?.videoPrice ?: "0")}金币/分钟",
                                modifier = Modifier,
                                color = Color(0xFF787B86),
                                style = TextStyle(fontSize = 13.sp, lineHeight = 17.sp)
                            )
                            Spacer(Modifier.width(8.dp))
                            Image(
                                painter = painterResource(id = 2131165357),
                                contentDescription = null,
                                modifier = Modifier.size(6.dp, 12.dp),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    // videoStatus equal to exactly 1 selects one drawable, and any other value
                    // selects the other. A tap invokes MineSettingAction with code 2. The image
                    // changes only when the view model emits a new videoStatus, since nothing here
                    // updates it locally.
                    Image(
                        painter = painterResource(
                            id = if (userInfoState.value.videoStatus == 1) 2131165477 else 2131165397
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(37.dp, 19.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { MineSettingAction(viewModel, 2)() },
                        contentScale = ContentScale.Crop
                    )
                }
                Divider(modifier = Modifier.fillMaxWidth(), color = Color(0xFFE5E5E5), thickness = 1.dp)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(59.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { MineSectionAction(1, userInfoState, viewModel, menuItems, navigator)() },
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(id = 2131755635),
                            modifier = Modifier,
                            color = Color(0xFF232832),
                            style = TextStyle(fontSize = 13.sp, lineHeight = 17.sp)
                        )
                        Spacer(Modifier.height(4.dp))
                        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = "${parseNumber(userInfoState.value.myInfo?.voicePrice ?: "0")}金币/分钟",
                                modifier = Modifier,
                                color = Color(0xFF787B86),
                                style = TextStyle(fontSize = 13.sp, lineHeight = 17.sp)
                            )
                            Spacer(Modifier.width(8.dp))
                            Image(
                                painter = painterResource(id = 2131165357),
                                contentDescription = null,
                                modifier = Modifier.size(6.dp, 12.dp),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    // Same switch pattern for voice: voiceStatus == 1 picks the drawable and a tap
                    // invokes MineSettingAction code 3. In this file, codes 0 and 1 are used by
                    // the pull-to-refresh and codes 2 to 4 by the three switches.
                    Image(
                        painter = painterResource(
                            id = if (userInfoState.value.voiceStatus == 1) 2131165477 else 2131165397
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(37.dp, 19.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { MineSettingAction(viewModel, 3)() },
                        contentScale = ContentScale.Crop
                    )
                }
                Divider(modifier = Modifier.fillMaxWidth(), color = Color(0xFFE5E5E5), thickness = 1.dp)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(59.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(id = 2131755626),
                            modifier = Modifier,
                            color = Color(0xFF232832),
                            style = TextStyle(fontSize = 13.sp, lineHeight = 17.sp)
                        )
                        Spacer(Modifier.height(4.dp))
                        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
                            // The message price uses the per-message unit "金币/条" instead of per
                            // minute, and parseNumber again falls back to "0".
                            Text(
                                text = "${parseNumber(userInfoState.value.myInfo?.imPrice ?: "0")}金币/条",
                                modifier = Modifier,
                                color = Color(0xFF787B86),
                                style = TextStyle(fontSize = 13.sp, lineHeight = 17.sp)
                            )
                        }
                    }
                    // The message switch reads imStatus and invokes MineSettingAction code 4.
                    Image(
                        painter = painterResource(
                            id = if (userInfoState.value.imStatus == 1) 2131165477 else 2131165397
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(37.dp, 19.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { MineSettingAction(viewModel, 4)() },
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Spacer(Modifier.width(12.dp))
        }

        Spacer(Modifier.height(9.dp))

        // 认证卡片
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .background(Color(0xFFFFFFFF), RoundedCornerShape(13.dp))
        ) {
            Spacer(Modifier.width(12.dp))
            // The certification card repeats the icon-plus-title layout of the price card, with a
            // 42dp title box.
            Box(modifier = Modifier.height(42.dp), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(id = 2131165382),
                    contentDescription = null,
                    modifier = Modifier.size(19.dp),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(Modifier.width(8.dp))
            Column(modifier = Modifier.weight(1f)) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(42.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = 2131755623),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF232832),
                        style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.W600, lineHeight = 17.sp)
                    )
                }
                // Three tiles share the width with weight(1f) and 12dp gaps, and aspectRatio(1f)
                // makes each one square. For example, on a 300dp-wide row each tile is (300 − 24)
                // / 3 = 92dp on both sides.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Tile 0 builds a WalletActionBlock with appRouter, context, userInfoState,
                    // onInviteClick, tabIndex and index 0, then invokes it. From MineContent,
                    // onInviteClick is openRealPersonAuth.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .background(Color(0x0F00BC68), RoundedCornerShape(13.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { WalletActionBlock(appRouter, context, userInfoState, onInviteClick, tabIndex, 0)() },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = 2131165383),
                            contentDescription = null,
                            modifier = Modifier.size(31.dp),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = stringResource(id = 2131755628),
                            modifier = Modifier,
                            color = Color(0xFF232832),
                            style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)
                        )
                        Spacer(Modifier.height(1.dp))
                        // A tile counts as done only when the status equals 1. It then shows
                        // string 2131755615 in green; any other value, or missing info, shows
                        // 2131755633 in grey.
                        val attested = userInfoState.value.myInfo?.attestationStatus == 1
                        Text(
                            text = stringResource(id = if (attested) 2131755615 else 2131755633),
                            modifier = Modifier,
                            color = if (attested) Color(0xFF00BC68) else Color(0xFF787B86),
                            style = TextStyle(fontSize = 10.sp, lineHeight = 16.sp)
                        )
                    }
                    Spacer(Modifier.width(12.dp))
                    // Tile 1 passes onFansClick (MineContent's openRealNameAuth) and index 1 to
                    // WalletActionBlock. Its status text follows realNameStatus by the same rule
                    // of equal to 1.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .background(Color(0x0F727FFE), RoundedCornerShape(13.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { WalletActionBlock(appRouter, context, userInfoState, onFansClick, tabIndex, 1)() },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = 2131165384),
                            contentDescription = null,
                            modifier = Modifier.size(31.dp),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = stringResource(id = 2131755627),
                            modifier = Modifier,
                            color = Color(0xFF232832),
                            style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)
                        )
                        Spacer(Modifier.height(1.dp))
                        val realNamed = userInfoState.value.myInfo?.realNameStatus == 1
                        Text(
                            text = stringResource(id = if (realNamed) 2131755615 else 2131755633),
                            modifier = Modifier,
                            color = if (realNamed) Color(0xFF00BC68) else Color(0xFF787B86),
                            style = TextStyle(fontSize = 10.sp, lineHeight = 16.sp)
                        )
                    }
                    Spacer(Modifier.width(12.dp))
                    // The third tile reads no state. Its status line is fixed to string 2131755615
                    // in green, the text the other tiles show only when their status is 1.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .background(Color(0x0F006DEA), RoundedCornerShape(13.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = 2131165385),
                            contentDescription = null,
                            modifier = Modifier.size(31.dp),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = stringResource(id = 2131755622),
                            modifier = Modifier,
                            color = Color(0xFF232832),
                            style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)
                        )
                        Spacer(Modifier.height(1.dp))
                        Text(
                            text = stringResource(id = 2131755615),
                            modifier = Modifier,
                            color = Color(0xFF00BC68),
                            style = TextStyle(fontSize = 10.sp, lineHeight = 16.sp)
                        )
                    }
                }
                Spacer(Modifier.height(12.dp))
            }
            Spacer(Modifier.width(12.dp))
        }

        Spacer(Modifier.height(9.dp))

        // The row is inset like the task row, and a tap calls onWalletClick, which MineContent
        // binds to openPartner.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 15.dp)
                .background(Color(0xFFFFFFFF), RoundedCornerShape(13.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onWalletClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            Image(
                painter = painterResource(id = 2131165451),
                contentDescription = null,
                modifier = Modifier.size(20.dp, 17.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(id = 2131755625),
                color = Color(0xFF232832),
                style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.W600, lineHeight = 17.sp)
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = "赚现金~",
                color = Color(0xFFFD5F7A),
                style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
            )
            Spacer(Modifier.width(4.dp))
            Image(
                painter = painterResource(id = 2131165459),
                contentDescription = null,
                modifier = Modifier.size(13.dp, 17.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(8.dp))
            Image(
                painter = painterResource(id = 2131165357),
                contentDescription = null,
                modifier = Modifier.size(6.dp, 12.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(12.dp))
        }

        Spacer(Modifier.height(9.dp))

        // A tap calls onTaskClick, which MineContent binds to openFeedback.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 15.dp)
                .background(Color(0xFFFFFFFF), RoundedCornerShape(13.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onTaskClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            Image(
                painter = painterResource(id = 2131165407),
                contentDescription = null,
                modifier = Modifier.size(18.dp, 19.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(id = 2131755620),
                color = Color(0xFF232832),
                style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.W600, lineHeight = 17.sp)
            )
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(id = 2131165357),
                contentDescription = null,
                modifier = Modifier.size(6.dp, 12.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(12.dp))
        }

        Spacer(Modifier.height(9.dp))

        // The current userId is read at tap time and passed to onProfileEdit, with "" if none is
        // loaded. MineContent's lambda for this slot does not use the id and calls openSetting(0).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 15.dp)
                .background(Color(0xFFFFFFFF), RoundedCornerShape(13.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onProfileEdit(userInfoState.value.myInfo?.userId ?: "") },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            Image(
                painter = painterResource(id = 2131165468),
                contentDescription = null,
                modifier = Modifier.size(16.dp, 17.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(id = 2131755630),
                color = Color(0xFF232832),
                style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.W600, lineHeight = 17.sp)
            )
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(id = 2131165357),
                contentDescription = null,
                modifier = Modifier.size(6.dp, 12.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(12.dp))
        }

        // 15dp of bottom space keeps the last row clear of the end of the scroll.
        Spacer(Modifier.height(15.dp))
    }
}

/**
 * The mine tab's page: MinePullToRefreshContent inside a pull-to-refresh column. A pull clears
 * refreshFinish and reloads the user info; the success header clears it again.
 */
@Composable
fun MineContent(
    scrollState: ScrollState,
    uiState: MineState,
    viewModel: MineViewModel,
    openTask: () -> Unit,
    openPartner: () -> Unit,
    openFeedback: () -> Unit,
    openSetting: (Int) -> Unit,
    openPersonHome: (String) -> Unit,
    context: Context,
    openFriendList: (Int) -> Unit,
    openMemberCenter: () -> Unit,
    openMyWallet: () -> Unit,
    isMale: Boolean,
    sheetState: ContentVisibilityState,
    dialogWindow: DialogState,
    openPointsDetail: () -> Unit,
    openRealPersonAuth: () -> Unit,
    openRealNameAuth: () -> Unit,
    sessionData: AppUiState?,
    amountOptions: ArrayList<String>,
) {
    // collectAsState collects uiStateFlow while MineContent is in composition. The State itself is
    // passed down, not its value, so the content's click lambdas can read the newest value when
    // tapped.
    val userInfoState = viewModel.uiStateFlow.collectAsState()
    // refreshing is fixed at false. Completion is signalled through success, taken from
    // uiState.refreshFinish. Two MineSettingAction objects, codes 0 and 1, are passed directly as
    // the refresh and success callbacks, and both are rebuilt on each recomposition.
    PullToRefresh(
        refreshing = false,
        state = scrollState,
        success = uiState.refreshFinish,
        onRefresh = MineSettingAction(viewModel, 0),
        onSuccess = MineSettingAction(viewModel, 1),
        modifier = Modifier
    ) {
        // The content is rebuilt on each recomposition and invoked with the lambda's receiver
        // scope. tabIndex is always 0 here. isVip is taken from uiState.myInfo rather than from
        // the collected userInfoState.
        MinePullToRefreshContent(
            onSettingsClick = openTask,
            onWalletClick = openPartner,
            tabIndex = 0,
            onTaskClick = openFeedback,
            onProfileEdit = { openSetting(0) },
            userInfoState = userInfoState,
            onNicknameClick = openPersonHome,
            isVip = uiState.myInfo?.memberStatus == 1,
            context = context,
            onCardClick = openFriendList,
            onRechargeClick = openMemberCenter,
            onShareClick = openMyWallet,
            isMember = isMale,
            navigator = sheetState,
            appRouter = dialogWindow,
            onHelpClick = openPointsDetail,
            onInviteClick = openRealPersonAuth,
            onFansClick = openRealNameAuth,
            loginProvider = sessionData,
            menuItems = amountOptions,
            viewModel = viewModel
        )(this)
    }
}

/** Footer label of the VIP card; a tap opens the recharge (member) page. */
@Composable
fun VipCardFooter(flags: Int, onClick: () -> Unit) {
    // fillMaxSize fills the 27dp Surface that holds the footer, so the whole strip is the tap
    // target. Unlike the page's other clickables, this one keeps the default indication, so a tap
    // shows a ripple. The text is drawn in white over the gradient behind it.
    Box(
        modifier = Modifier.fillMaxSize().clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.mine_vip_footer),
            color = Color(0xFFFFFFFF),
            style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.W600, lineHeight = 19.sp)
        )
    }
}
