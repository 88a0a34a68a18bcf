/*
 * Builds the sign-in and task screens in Compose. A calendar card shows the sign-in streak, the
 * reward rules and a grid of day cells. The cells come from the view model's week or month sign-in
 * lists, in rows of seven, and tapping a cell starts a sign-in. Two dialogs show sign-in rewards,
 * and the task cards list tasks with buttons whose look follows each task's state. TaskUI is the
 * screen root. It collects the view model's state, hands it to the network-aware content and
 * reloads tasks when a lifecycle observer raises a shared refresh flag. Throughout, the login's
 * sex field picks the reward wording: 0 means points (积分), and anything else, or no login at all,
 * means coins (金币).
 */
package app.ui.me

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import app.events.DefaultLoad
import app.nav.AppUiState
import app.nav.LocalUiStates
import app.nav.NavRouteAction
import app.signin.TaskStateUiState
import app.signin.TaskFetchRunner
import com.zennovo.velnolix.common.util.NotificationUtils
import app.ui.network.ObserveNetworkState
import ui.basic.DialogState
import ui.basic.LocalDialogWindow

import com.zennovo.velnolix.R
import app.chat.ui.OptionSelectAction
import com.zennovo.velnolix.common.theme.ColorKt
import com.zennovo.velnolix.common.utils.DateUtils
import com.zennovo.velnolix.data.SignInData
import com.zennovo.velnolix.data.SingInResult
import com.zennovo.velnolix.data.TaskItem
import com.zennovo.velnolix.data.TaskStatus
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel

/**
 * Shows the calendar card: a header with the icon, the streak line and the rules text, followed by
 * the day grid from CalendarWeek. The wording reads login data from the LocalUiStates composition
 * local, so a null provider or a null login falls back to the coin wording.
 */
@Composable
fun CalendarSection(uiState: TaskStateUiState,viewModel: TaskViewModel) {
    val localUiStates = LocalUiStates.current
    Box(
        modifier = Modifier.clip(shape = RoundedCornerShape(14.dp)).background(color = Color(ColorKt.getMd_theme_light_onPrimary().toULong())),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = androidx.compose.ui.res.painterResource(id = R.drawable.signin_green_light_bg),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // signDay is a string. Only the exact value "0" shows the sign-in prompt, so
                    // "3" gives 已连续签到 3 天 with the number highlighted, and "0" gives the prompt
                    // instead.
                    val count = uiState.signDay
                    val text = buildAnnotatedString {
                        if(count != "0"){
                            append("已连续签到 ")
                            withStyle(style = SpanStyle(color = Color(0xfffd5f7a))) {
                                append(count.toString())
                            }
                            append(" 天")
                        }else{
                            // With no streak, the prompt names the reward unit: users whose sex is
                            // 0 get points, and everyone else, including a missing login, gets
                            // coins.
                            val ld = localUiStates?.loginData?.value
                            if(ld!=null && ld.sex == 0){
                                append("签到领积分")
                            }else{
                                append("签到领金币")
                            }
                        }
                    }
                    Text(
                        text = text,
                        color = Color(0xff232832),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W600
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The login is read again here so that the rules text below uses the same
                    // points-or-coins split as the header line.
                    val ld = localUiStates?.loginData?.value
                    val info = if(ld!=null && ld.sex == 0){
                        "连续7天签到，最高可获得28积分。开通会员后的签到积分翻倍，并可补签（最多7次）当月漏签记录。"
                    }else{
                        "连续签到1个月，最高可获得496金币。开通会员后的签到金币翻倍、并可补签（最多7次）当月漏签记录。"
                    }
                    Text(
                        text = info,
                        color = Color(0xff787b86),
                        fontSize = 10.sp
                    )
                }
            }
            CalendarWeek(uiState, viewModel)
        }
    }
}
/**
 * Draws one day cell: a 48dp tile with a status icon, and under it a date label. The tap handler
 * is built by SignInCheckAction from this day's data, the context and onSignIn, so CalendarWeek's
 * callback runs through that action.
 */
@Composable
fun CalendarDay(data: SignInData, onSignIn: () -> Unit) {
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With indication set to null, a tap gives no ripple. The remembered source keeps one
        // interaction source for the cell across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // The tile gets the highlighted background when the day is signed or has a make-up sign-in
        // (isSupplement), and the neutral background otherwise.
        Box(
            modifier = Modifier.height(48.dp).fillMaxWidth().clip(shape = RoundedCornerShape(8.dp))
                .background(color = Color(if(data.sign || data.isSupplement) 0xfffffcdb else 0xfff8f8f8))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = SignInCheckAction(
                        data = data,
                        context = context,
                        onSignIn = onSignIn
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Only unsigned days choose among several icons, and the checks run in order. A day in
            // the previous month gets the signin_kong image. Otherwise a past day of this month
            // gets signin_gone. Otherwise, for today or a later day, the cell shows a badge with
            // the reward.
            if(!data.sign && !data.isSupplement){
                // A null signDate is passed as an empty string. How DateUtils classifies that
                // decides which branch is taken.
                if(DateUtils.getMonthTypeDate(data.signDate ?: "") == DateUtils.MonthType.PREVIOUS_MONTH){
                    Image(
                        painter = androidx.compose.ui.res.painterResource(id = R.drawable.signin_kong),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center).size(26.dp)
                    )
                }else if(DateUtils.isCurrentMonthBeforeToday(data.signDate ?: "")){
                    Image(
                        painter = androidx.compose.ui.res.painterResource(id = R.drawable.signin_gone),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center).size(26.dp)
                    )
                }else{
                    // A Box stacks the badge image and the +points text, so the text sits centred
                    // on the icon.
                    Box(
                        modifier = Modifier.align(Alignment.Center),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Days in the next month use the grey badge, and days from today to the
                        // end of this month use the normal badge.
                        Image(
                            painter = androidx.compose.ui.res.painterResource(id = if(DateUtils.getMonthTypeDate(data.signDate ?: "") == DateUtils.MonthType.NEXT_MONTH) R.drawable.signin_unsigin_gray else R.drawable.signin_unsign),
                            contentDescription = null,
                            modifier = Modifier.size(26.dp)
                        )
                        // Shows the day's reward as it stands, so a points value of 5 reads "+5".
                        Text(
                            text = "+${data.points}",
                            modifier = Modifier.align(Alignment.Center),
                            style = TextStyle(
                                color = Color(0xffffffff),
                                fontSize = 8.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }else{
                // Signed and make-up days share the same signed_point icon. Only the date label
                // below tells them apart.
                Image(
                    painter = androidx.compose.ui.res.painterResource(id = R.drawable.signin_signed_point),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).size(26.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(7.dp))
        // Today wins over the make-up state. A make-up day that is also today reads 今天, other
        // make-up days read 已补签, and any other day gets the short date format.
        val dateText = (data.signDate ?: "").let { today ->
            when {
                DateUtils.isToday(today) -> "今天"
                data.isSupplement -> "已补签"
                else -> DateUtils.formatDateToShort(today)
            }
        }
        Text(
            text = dateText,
            color = Color(0xff787b86),
            fontSize = 10.sp
        )
    }
}
/**
 * Draws the day grid in one of two modes. The collapsed mode shows weekSigns. The expanded mode
 * adds a weekday header and shows monthSigns. An arrow icon switches between them.
 */
@Composable
fun CalendarWeek(uiState: TaskStateUiState,viewModel: TaskViewModel) {
    // rememberSaveable keeps the expanded or collapsed choice across configuration changes such as
    // rotation. The grid always starts collapsed.
    val isShowCandanMonth = rememberSaveable { mutableStateOf(false) }
    // The dialog window from the composition is passed to every SignInAction, so a sign-in started
    // from any cell can use the same dialog host.
    val dialogState = LocalDialogWindow.current
    // The header labels run Monday to Sunday. They line up with the grid only if each chunk of
    // seven sign-in entries starts on a Monday.
    val weekData = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    Column(
        modifier = Modifier.background(color = Color(ColorKt.getMd_theme_light_onPrimary().toULong())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // d is the week list. A null list draws no rows in either mode.
        val d = uiState.weekSigns
        if (isShowCandanMonth.value) {
            Column(
                modifier = Modifier.padding(12.dp, 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each label gets weight(1f), the same as the day cells below, so the header
                // columns have the same widths as the cells.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    weekData.forEach { day ->
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = day,
                                color = Color(0xff787b86),
                                fontSize = 10.sp
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
                // one row per week
                val monthlySignInData = (if (isShowCandanMonth.value) uiState.monthSigns else d)?.chunked(7)
                // A list of 30 entries therefore yields five rows and four 16dp gaps between them.
                monthlySignInData?.forEachIndexed { weekIndex, week ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The cells use weight(1f), so a short final row stretches its cells. The
                        // 2 leftover days of the 30-entry example would each take half the row
                        // width.
                        week.forEach { data ->
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                // Each cell's lambda captures its own data item, so the sign-in is
                                // told exactly which day was tapped.
                                CalendarDay(data as SignInData, onSignIn = SignInAction(viewModel, data, dialogState, 0))
                            }
                        }
                    }
                    // The spacer goes only between weeks, so no gap is left under the last row
                    // above the toggle arrow.
                    if (weekIndex < monthlySignInData.size - 1) Spacer(modifier = Modifier.height(16.dp))
                }
            }
        } else {
            // The collapsed grid shows weekSigns with no weekday header, using the same chunking
            // and equal-weight cells as the month view.
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier.padding(12.dp, 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                d?.chunked(7)?.forEach { week ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        week.forEach { data ->
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                // Cells in this view pass 1 as the last SignInAction argument,
                                // while cells in the month view pass 0, so SignInAction can tell
                                // which grid the tap came from.
                                CalendarDay(data as SignInData, onSignIn = SignInAction(viewModel, data, dialogState, 1))
                            }
                        }
                    }
                }
            }
        }
        // The arrow points up while the month view is open and down while it is collapsed. A tap
        // builds a ToggleStateAction over the saved flag and runs it right away.
        Icon(
            imageVector = if (isShowCandanMonth.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(6.dp)
                .clickable(
                    interactionSource = remember{ MutableInteractionSource() },
                    indication = null,
                    onClick = { ToggleStateAction(
                        state = isShowCandanMonth,
                        kind = 0
                    )() }
                ),
            tint = Color(0xffb9bcc3)
        )
    }
}


/**
 * Shows the dialog for a received reward: a full-width background image with the reward amount and
 * a note that it was deposited. Tapping the image runs DismissAction on the given dialog state.
 */
@Composable
fun ReceiveRedDialog(dialogState: DialogState,singInResult: SingInResult) {
    val localUiStates = LocalUiStates.current
    // The outer Box declares a click handler with enabled = false, so it reacts to no tap itself.
    // Only the image inside handles taps.
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().clickable(enabled = false,onClick = {}),
        contentAlignment = Alignment.TopStart
    ) {
        // The image sets the dialog's height: FillWidth scales it to the full width and keeps its
        // aspect ratio, and wrapContentHeight on the Box follows it.
        val painter = androidx.compose.ui.res.painterResource(id = R.drawable.signin_bg)
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick =  DismissAction(dialogState, 0)
            ),
            contentScale = ContentScale.FillWidth
        )
        // The text column is centred on the image, and the bottom padding of 40dp lifts it above
        // the exact centre.
        Column(
            modifier = Modifier.align(Alignment.Center).padding(bottom=40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val ld = localUiStates?.loginData?.value
            val info3 = if(ld!=null && ld.sex == 0) "积分" else "金币"
            // The amount is followed by the unit, so 20 points for a sex-0 user reads 20积分, and 20
            // for anyone else reads 20金币.
            Text(
                text = "${singInResult.points}${info3}",
                color = Color(0xfffc1c20),
                fontSize = 36.sp,
                fontWeight = FontWeight.W500
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(4.dp))
                // The unit is worked out again inside the row, with the same sex-0 rule as the
                // amount above.
                val ld = localUiStates?.loginData?.value
                val info5 = if(ld!=null && ld.sex == 0) "积分" else "金币"
                Text(
                    text = "已存入你的${info5}账户",
                    color = Color(0xfffc1c20),
                    fontSize = 11.sp
                )
            }
        }
    }
}
/**
 * Shows the unopened reward dialog. It has the same layout as ReceiveRedDialog, but a tap on its
 * image runs OptionSelectAction with the sign-in result.
 */
@Composable
fun RewardRedDialog(dialogState: DialogState,result: SingInResult) {
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().clickable(enabled = false,onClick = {}),
        contentAlignment = Alignment.TopStart
    ) {
        // The remembered interaction source, together with indication = null, removes the ripple
        // from the full-image tap.
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.signin_fen),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().clickable(
                indication = null,
                interactionSource = interactionSource,
                // The tap swaps this dialog for the sign-in reward content.
                onClick =  OptionSelectAction(dialogState, result, 0)
            ),
            contentScale = ContentScale.FillWidth
        )
        // The red packet's words over its art: the sign-in is done, and a tap opens the reward.
        Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = androidx.compose.ui.res.stringResource(R.string.sign_in_red_title), color = Color(0xfffc1c20), fontSize = 28.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = androidx.compose.ui.res.stringResource(R.string.sign_in_red_open), color = Color(0xfffc1c20), fontSize = 16.sp)
        }
    }
}
/**
 * Draws one task row. On the left are the title and reward, and on the right is a pill button
 * whose look and enabled state come from isCompleted and state.
 */
@Composable
fun TaskItemUI(localDataState: AppUiState,item: TaskItem,onClickItem: (TaskItem) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f).padding(end = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.title,
                    color = Color(0xff232832),
                    fontSize = 14.sp
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // This reads the login from the AppUiState passed in rather than from the composition
            // local. The points-or-coins rule is the same.
            val ld = localDataState.loginData.value
            val info1 = if(ld!=null && ld.sex == 0) "积分" else "金币"
            Text(
                text = "+${item.reward}${info1}",
                color = Color(0xffffd5f7a),
                fontSize = 12.sp
            )
        }
        // The background checks run in order. A completed task always gets the translucent fill.
        // Otherwise the FINISHED state gets a white fill, and any other state gets the solid fill.
        Box(
            modifier = Modifier.clip(shape = RoundedCornerShape(20.dp))
                .background(
                    color = if (item.isCompleted) Color(0x88727ffe)
                    else if (item.state == TaskStatus.FINISHED.type) Color(0xffffffff)
                    else Color(0xff727ffe)
                )
                .clickable(
                    enabled = item.state != TaskStatus.RECEIVE.type,
                    onClick = { onClickItem(item) }
                )
                .border(1.dp, Color(if (!item.isCompleted) 0xff727ffe else 0xffffffff), RoundedCornerShape(14.dp))
                .padding(16.dp,6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The text colour checks only state. A FINISHED task gets coloured text on its white
            // fill, and every other state gets white text. A completed task that is also FINISHED
            // therefore shows coloured text on the translucent fill.
            Text(
                text = item.buttonText,
                color = if (item.state!= TaskStatus.FINISHED.type) Color.White else Color(0xff727ffe),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
/**
 * Draws one white card with an icon, a bold title and a list of TaskItemUI rows. Every row sends
 * its taps to the same onClickItem.
 */
@Composable
fun TaskSection(localDataState: AppUiState,iconRes: Int, title: String, items: List<TaskItem>,onClickItem: (TaskItem) -> Unit){
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).clip(shape = RoundedCornerShape(14.dp))
            .background(Color.White).padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = androidx.compose.ui.res.painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = Color(0xff232832),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(14.dp))
                // An empty list shows only the icon and title.
                items.forEachIndexed { index, item ->
                    TaskItemUI(localDataState,item,onClickItem)
                    // The divider and its spacing go only between rows. Three items get two
                    // dividers, after the first and after the second, and one item gets none.
                    if (index < items.size - 1){
                        Spacer(modifier = Modifier.height(12.dp))
                        Box(modifier = Modifier.fillMaxWidth().height(0.5.dp).background(
                            Color(0xffe5e5e5)
                        ))
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            }
        }
    }
}
/**
 * The screen root. It wires back navigation, collects the view model's state and reloads tasks
 * when the lifecycle observer sets the refresh flag. Its content is shown through
 * ObserveNetworkState.
 */
@Composable
fun TaskUI(
    navRoute: NavRouteAction,
    onItemClick: DispatchLambda,
    model: TaskViewModel = hiltViewModel()
){
    val context = LocalContext.current
    // The State object is passed down rather than its value, so the content reads the newest task
    // state each time it recomposes.
    val uiState = model.uiState.collectAsState()
    val localUiStates = LocalUiStates.current
    val dialogState = LocalDialogWindow.current
    // This flag is shared between LifecycleObserverEffect, which sets it, and the LaunchedEffect
    // below, which consumes it. Plain remember means it resets to false if the screen is rebuilt.
    val isRefreshing = remember { androidx.compose.runtime.mutableStateOf(false) }
    // navRoute is passed directly as the back callback, so a system back press on this screen runs
    // the same navigation action.
    BackHandler(onBack = navRoute)
    // Keying on the flag restarts this effect each time the flag changes. Setting the flag back to
    // false relaunches the effect once more, and that run does nothing, so each raise of the flag
    // gives exactly one load.
    LaunchedEffect(key1 = isRefreshing.value) {
        // A refresh asked for by the lifecycle observer reloads the tasks and clears the flag;
        // with notifications enabled it first reports that (the notification task) to the server.
        if (isRefreshing.value) {
            // The notification check happens when the refresh runs, so a user who turned
            // notifications on while away gets the TaskFetchRunner path on return.
            if (NotificationUtils.isNotificationEnabled(context)) TaskFetchRunner(model).run() else model.runTask(DefaultLoad)
            isRefreshing.value = false
        }
    }
    val lifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner.current
    // The observer is registered again whenever the lifecycle owner changes. The DisposableEffect
    // block must end with a DisposableEffectResult, so the result of invoking the effect action
    // with this scope serves as that result.
    DisposableEffect(lifecycleOwner) { LifecycleObserverEffect(lifecycleOwner,context,isRefreshing,0)(this) }
    // The content is wrapped with the "user/task" key. TaskScreenContent needs a LocalUiStates
    // provider above this screen, because the !! throws when that provider's value is null.
    ObserveNetworkState(
        "user/task",
        content = { TaskScreenContent(localUiStates!!,navRoute,0,model,uiState,context,onItemClick) }
    )
}
