/*
 * Renders the visitor list screen and the row drawn for each visitor. VisitorListUI collects the
 * view model's state and works out VIP status from the current login data. It asks the model to
 * restart once, then hands everything to VisitorListContent inside a network-state observer.
 * VisitorItem lays out one VisitorLogData as an avatar, a name with optional badges, a sex icon
 * with the age, and a time stamp. Taps on a row are forwarded through onClick.
 */
package ui.message

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.navigation.PopAction
import app.nav.LocalUiStates
import app.ui.network.NetworkStateHandlerUi
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.VisitorLogData
import com.zennovo.velnolix.viewmodel.message.VisitorViewModel
import ui.basic.AsyncImage
import ui.basic.LocalSheetState

/**
 * The model defaults to a Hilt-provided VisitorViewModel, so callers normally pass only the id and
 * the callbacks.
 */
@Composable
fun VisitorListUI(
    userId: String,
    navController: PopAction,
    openChat: (VisitorLogData) -> Unit,
    openMemberCenter: () -> Unit,
    model:VisitorViewModel= viewModel()
) {
    val state = model.uiState.collectAsState()
    // The cast throws ClassCastException if the local context is not a ComponentActivity, so this
    // composable must be hosted in one.
    val context = LocalContext.current as ComponentActivity
    val sheetState = LocalSheetState.current
    val uiStates=LocalUiStates.current
    // This runs on every composition, so counterB is set back to 0 each time the screen
    // recomposes. A null uiStates or counterB skips it.
    uiStates?.counterB?.intValue = 0
    val userinfo = uiStates?.currentLoginData()
    // This is false when there is no login data or memberStatus is anything but 1; for example, 0
    // or null both give false.
    val isVIP=userinfo?.memberStatus==1

    // While this screen is composed, back presses go to navController instead of the default
    // handling.
    BackHandler { navController() }

    // The key is Unit, so restart runs once when the screen enters composition and not on
    // recomposition. A different userId alone will not run it again.
    LaunchedEffect(Unit) {
        model.restart(20, "1", userId)
    }


    // The route-like string and the content lambda go to the network observer. VisitorListContent
    // receives all state and callbacks, and the value it returns is invoked at once to emit the
    // content.
    NetworkStateHandlerUi.ObserveNetworkState("VisitorList/get?id={id}") {
        VisitorListContent(
            navController, isVIP, context,
            state, model, userId,
            openChat, openMemberCenter
        )()
    }

}

/**
 * Draws one visitor row; a tap anywhere on the row calls onClick with this same data object.
 */
@Composable
fun VisitorItem(
    data: VisitorLogData,
    onClick:(VisitorLogData)->Unit
) {
    // Setting indication to null removes the press ripple. The interaction source is remembered so
    // it survives recomposition.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) { onClick(data)},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null avatar becomes an empty url passed to AsyncImage.
        AsyncImage(
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape),
            url = data.avatar ?: ""
        )
        Spacer(Modifier.width(12.dp))
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this column the leftover width, which pushes createTime to the
                // row's end edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // When isShowMemberIcon is 1 the name is red with weight W600; any other
                        // value gives a dark, normal-weight name.
                        Text(
                            text = data.nickName ?: "",
                            color = if (data.isShowMemberIcon==1) Color(0xFFE52A29) else Color(0xFF060606),
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = if (data.isShowMemberIcon==1) FontWeight.W600 else FontWeight.Normal,
                                lineHeight = 14.sp
                            )
                        )
                        if(data.isShowMemberIcon==1){
                            Spacer(Modifier.width(4.dp))
                            Image(
                                painter = painterResource(R.mipmap.img_vip_tag),
                                contentDescription = null,
                                modifier = Modifier.size(width = 17.dp, height = 14.dp)
                            )
                        }
                        // A second badge, drawn from a numeric resource id, shows only when
                        // attestationStatus is 1.
                        if (data.attestationStatus == 1) {
                            Spacer(Modifier.width(4.dp))
                            Image(
                                painter = painterResource(2131165507),
                                contentDescription = null,
                                modifier = Modifier.size(width = 37.dp, height = 15.dp)
                            )
                        }

                    }
                    Spacer(Modifier.height(5.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Any sex value other than 0 picks the age_man icon; only 0 picks
                        // age_woman.
                        if (data.sex != 0)
                            Image(
                                painterResource(R.mipmap.age_man),
                                null,
                                Modifier.size(20.dp)
                            )
                        else
                            Image(
                                painterResource(R.mipmap.age_woman),
                                null,
                                modifier = Modifier.size(20.dp)
                            )
                        Spacer(Modifier.width(2.dp))
                        // A null age is shown as 0 followed by the suffix.
                        Text(
                            text = "${data.age ?: 0}岁",
                            color = Color(0xFF333333),
                            style = TextStyle(
                                fontSize = 13.sp,
                                lineHeight = 19.sp
                            )
                        )
                    }
                }
                // A null createTime renders as an empty string but still takes the end slot.
                Text(
                    text = data.createTime ?: "",
                    color = Color(0xFF888888),
                    style = TextStyle(
                        fontSize = 10.sp,
                        lineHeight = 12.sp
                    )
                )
                Spacer(Modifier.width(15.dp))
            }
            // The divider sits inside the content column, so it starts after the 50dp avatar and
            // 12dp gap rather than at the row's left edge.
            Spacer(Modifier.height(13.dp))
            Divider(
                Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFFD8D8D8)
            )
        }
    }
}
