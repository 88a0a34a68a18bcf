package ui.message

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.flow.internal.EditUiState
import app.nav.LocalUiStates
import app.nav.NavRouteAction
import app.navigation.PopAction
import app.ui.network.NetworkStateHandlerUi
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.CallLogData
import com.zennovo.velnolix.viewmodel.message.CallViewModel
import ui.basic.AsyncImage

/** The "CallList" route: the user's call records. */
object CallListUI {
    /**
     * The call list page over [CallListBody]. A row opens the other user's detail page through
     * [openUser] (with their user id); the bar at the bottom, shown to users who are not members,
     * opens the member center.
     */
    @Composable
    fun CallList(
        onBack: PopAction,
        openUser: (String) -> Unit,
        model: CallViewModel = hiltViewModel(),
    ) {
        @Suppress("UNCHECKED_CAST")
        val state = model.uiState.collectAsState() as androidx.compose.runtime.State<EditUiState>
        // Only memberStatus 1 counts as a member, as on the visitor list.
        val isMember = LocalUiStates.current?.currentLoginData()?.memberStatus == 1
        val memberState = remember { mutableStateOf(isMember) }
        memberState.value = isMember
        BackHandler { onBack() }
        // Keyed on Unit: the first page loads once when the page enters composition.
        LaunchedEffect(Unit) { CallActionLambda(model, 1)() }
        NetworkStateHandlerUi.ObserveNetworkState("CallList") {
            CallListBody(
                onBack,
                0,
                state,
                model,
                { item -> openUser(item.targetUserId ?: "") },
                memberState,
                NavRouteAction(onBack.navController, 25),
            )
        }
    }

    /**
     * One call record: avatar, name and start time; the whole row calls [onClick], the trailing
     * icon calls the user back with the record's call type.
     */
    @Composable
    fun CallItem(item: CallLogData, onClick: (CallLogData) -> Unit) {
        val context = LocalContext.current
        Row(
            modifier = Modifier.fillMaxWidth().clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onClick(item) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AsyncImage(
                modifier = Modifier.size(50.dp).clip(CircleShape),
                url = item.avatar ?: "",
            )
            Spacer(Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.nickName ?: "",
                    color = Color(0xFF060606),
                    style = TextStyle(fontSize = 14.sp, lineHeight = 14.sp),
                )
                Spacer(Modifier.height(5.dp))
                Text(
                    text = item.callStartTime ?: "",
                    color = Color(0xFF888888),
                    style = TextStyle(fontSize = 10.sp, lineHeight = 12.sp),
                )
            }
            // callType 1 is a video call, anything else voice (as CallLogAction dials it).
            Image(
                painter = painterResource(if (item.callType == 1) R.drawable.call_video_icon else R.drawable.call_voice_icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp).clickable(onClick = CallLogAction(item, context)),
            )
            Spacer(Modifier.width(15.dp))
        }
    }
}
