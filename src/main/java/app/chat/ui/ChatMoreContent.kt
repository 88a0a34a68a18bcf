/*
 * Builds the "more" settings screen for a chat with one user as a single composable: a top bar
 * with a back action above four white rounded cards of tappable rows on a light grey background,
 * ending in a grey footnote. Each row's label or trailing icon is read from uiState.value, so the
 * screen redraws whenever that State changes. Taps are handed to action objects
 * (EditUserInfoAction, ClickActionLambda, ChatMoreActionLambda, VipRechargeLambda) built from the
 * navigator, view model, context, user id and state. The screen itself keeps no state beyond
 * remembered click sources and the remembered back and blacklist actions.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.basic.DialogState
import ui.basic.TopCenterAppBar
import app.chat.ChatMoreUiState
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import app.ui.compose.EditUserInfoAction
import app.ui.me.ClickActionLambda
import androidx.navigation.NavBackStackEntry
import app.navigation.PopAction

/**
 * Takes all its data and actions as parameters and returns nothing. userId, context, viewModel and
 * userState are passed on to the click actions and not read here. callback may be null and is
 * passed on unchanged to the actions that take it.
 */
@Composable
internal fun ChatMoreContent(
    navigator: PopAction,
    userState: DialogState,
    viewModel: ChatMoreViewModel,
    context: Context,
    userId: String,
    uiState: State<ChatMoreUiState>,
    callback: NavBackStackEntry?,
    onBlacklist: () -> Unit
) {
    // navigationBarsPadding comes before the white background, so the screen stays clear of the
    // system navigation bar.
    Column(modifier = Modifier.fillMaxSize().navigationBarsPadding().background(Color.White)) {
        // Keyed on navigator, so the same action object is kept across recompositions and rebuilt
        // only when a different navigator is passed in.
        val onBack = remember(navigator) { EditUserInfoAction(13, navigator) }
        TopCenterAppBar(
            title = stringResource(2131755637),
            onBack = { onBack() }
        )
        // Fills the rest of the height under the app bar, so the grey shows in the gaps between
        // cards and below the last one.
        Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF4F4F7))) {
            Spacer(modifier = Modifier.height(8.dp))
            // Horizontal padding is applied before the background, so each card is inset 12dp from
            // the screen edges while its white fill and 12dp corners stay inside that inset.
            val user =
                Modifier.fillMaxWidth().padding(12.dp, 0.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
            Column(modifier = user) {
                // Each row uses the same chain: full width, 42dp tall, 15dp side padding, and a
                // click with no ripple. The interaction source is remembered at this call site, so
                // it survives recomposition. Here the action object is passed directly as the
                // onClick function, so a new one is built on every recomposition of this block.
                val clickAction =
                    Modifier.fillMaxWidth().height(42.dp).padding(15.dp, 0.dp).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = ChatMoreActionLambda(context, uiState, viewModel, userId, userState)
                    )
                Row(
                    modifier = clickAction,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The label has two forms, chosen by the followed flag. Because the flag is
                    // read from State, toggling it redraws this row with the other string.
                    Text(
                        text = stringResource(if (uiState.value.followed) 2131755381 else 2131755377),
                        color = Color(0xFF060606),
                        style = TextStyle(fontSize = 14.sp, lineHeight = 17.sp)
                    )
                    Spacer(modifier = Modifier.weight(1.0f))
                    // The grey secondary text appears only while followed is true and is blank
                    // otherwise. The weighted spacer before it pushes this text and the arrow to
                    // the right edge.
                    Text(
                        text = if (uiState.value.followed) stringResource(2131755380) else "",
                        color = Color(0xFF787B86),
                        style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(2131165357),
                        contentDescription = null,
                        modifier = Modifier.size(6.dp, 12.dp)
                    )
                }
                // The divider is inset 15dp on each side, so it lines up with the row content and
                // not with the card edges.
                Divider(
                    modifier = Modifier.fillMaxWidth().padding(15.dp, 0.dp),
                    color = Color(0xFFE5E5E5),
                    thickness = 1.dp
                )
                // Unlike the first row, a new ClickActionLambda is built and then called inside
                // the onClick lambda on each tap, with code 26, the callback entry and the
                // navigator.
                val vipRecharge =
                    Modifier.fillMaxWidth().height(42.dp).padding(15.dp, 0.dp).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            ClickActionLambda(
                                26,
                                callback,
                                navigator
                            )()
                        }
                    )
                Row(
                    modifier = vipRecharge,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(2131755384),
                        color = Color(0xFF060606),
                        style = TextStyle(fontSize = 14.sp, lineHeight = 17.sp)
                    )
                    Spacer(modifier = Modifier.weight(1.0f))
                    // The trailing text slot is kept in the same layout as the other rows, so the
                    // arrow sits in the same place as in the row above.
                    Text(text = "", color = Color(0xFF787B86), style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp))
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(2131165357),
                        contentDescription = null,
                        modifier = Modifier.size(6.dp, 12.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            val emailInfo =
                Modifier.fillMaxWidth().padding(12.dp, 0.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
            Column(modifier = emailInfo) {
                // Keyed on onBlacklist, so the wrapped action is rebuilt only when the caller
                // passes a different callback.
                val onBlacklistClick = remember(onBlacklist) { EditUserInfoAction(14, onBlacklist) }
                // A second remembered interaction source is created here. It is separate from the
                // first card's source because remember is tied to its position in the composition.
                val clickAction =
                    Modifier.fillMaxWidth().height(42.dp).padding(15.dp, 0.dp).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onBlacklistClick() }
                    )
                Row(
                    modifier = clickAction,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(2131755386),
                        color = Color(0xFF060606),
                        style = TextStyle(fontSize = 14.sp, lineHeight = 17.sp)
                    )
                    Spacer(modifier = Modifier.weight(1.0f))
                    Text(text = "", color = Color(0xFF787B86), style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp))
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(2131165357),
                        contentDescription = null,
                        modifier = Modifier.size(6.dp, 12.dp)
                    )
                }
                Divider(
                    modifier = Modifier.fillMaxWidth().padding(15.dp, 0.dp),
                    color = Color(0xFFE5E5E5),
                    thickness = 1.dp
                )
                // This row's click goes to VipRechargeLambda, which receives every screen input
                // except userState and onBlacklist.
                val vipRecharge =
                    Modifier.fillMaxWidth().height(42.dp).padding(15.dp, 0.dp).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = VipRechargeLambda(
                            viewModel,
                            context,
                            userId,
                            uiState,
                            callback,
                            navigator
                        )
                    )
                Row(
                    modifier = vipRecharge,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The label switches on uiState.value.blacklist.
                    Text(
                        text = stringResource(if (uiState.value.blacklist) 2131755379 else 2131755378),
                        color = Color(0xFF060606),
                        style = TextStyle(fontSize = 14.sp, lineHeight = 17.sp)
                    )
                    Spacer(modifier = Modifier.weight(1.0f))
                    // When userInfoData is null this is null; otherwise it is that object's
                    // blacklistStatus. The !! cannot fail here only if the value does not change
                    // between the null check and the read.
                    val blacklistStatus = if (uiState.value.userInfoData == null) null else {
                        uiState.value.userInfoData!!.blacklistStatus
                    }
                    // The hint shows only when user info is loaded and blacklistStatus equals 1.
                    // For example, a status of 1 shows the string, while a status of 0 or missing
                    // user info shows nothing.
                    Text(
                        text = if (uiState.value.userInfoData == null || 1 != blacklistStatus) "" else stringResource(2131755385),
                        color = Color(0xFF787B86),
                        style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(2131165357),
                        contentDescription = null,
                        modifier = Modifier.size(6.dp, 12.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // A Box with a single row is used here, not a Column, because this card has no divider
            // or second row.
            Box(
                modifier = Modifier.fillMaxWidth().padding(12.dp, 0.dp)
                    .background(Color.White, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // Builds a ClickActionLambda with code 27, the view model and the state, and calls
                // it on every tap. The row itself does not change any state, so the switch image
                // below updates only once privateMessageSynchronization changes in uiState.
                val modifier2 =
                    Modifier.fillMaxWidth().height(42.dp).padding(15.dp, 0.dp).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            ClickActionLambda(
                                27,
                                viewModel,
                                uiState
                            )()
                        }
                    )
                Row(
                    modifier = modifier2,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(2131755383),
                        color = Color(0xFF060606),
                        style = TextStyle(fontSize = 14.sp, lineHeight = 17.sp)
                    )
                    Spacer(modifier = Modifier.weight(1.0f))
                    // The image acts as a switch: one drawable when privateMessageSynchronization
                    // is true and another when it is false. It is drawn at 45 by 23 dp with Crop,
                    // so a drawable with a different aspect ratio is trimmed, not stretched.
                    Image(
                        painter = painterResource(if (uiState.value.privateMessageSynchronization) 2131165477 else 2131165397),
                        contentDescription = null,
                        modifier = Modifier.size(45.dp, 23.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The modifier named dialogState insets the footnote by 30dp on each side, more than
            // the 12dp card inset, so the text sits inside the cards' edges.
            val dialogState =
                Modifier.fillMaxWidth().padding(30.dp, 0.dp)
            Text(
                text = stringResource(2131755382),
                color = Color(0xFF787B86),
                style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp),
                modifier = dialogState
            )
        }
    }
}
