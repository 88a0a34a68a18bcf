/*
 * Shows the member privilege settings screen and its switch rows. A remembered list starts empty
 * and is refilled by PrivilegeListLoader each time the view model's UI state changes. The content
 * lambda, built from the navigator, that list and the view model, is drawn inside
 * ObserveNetworkState. Each MemberPrivilegeSwitchItem shows an icon, a title, a subtitle and an
 * on/off image chosen from its status. Tapping the image toggles a view model option picked by
 * icon, then launches saveMemberSettings in the view model's scope. System back presses go to a
 * remembered DelegatingAction.
 */
package app.ui.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.PrivilegeData
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import app.nav.NavRouteAction
import androidx.activity.compose.BackHandler
import androidx.lifecycle.viewModelScope
import app.ui.network.ObserveNetworkState
import app.wallet.saveMemberSettings
import kotlinx.coroutines.launch

@Composable
fun MemberPrivilegeSettingScreen(
    navigator: NavRouteAction,
    viewModel: MemberViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The collected value is the key of the LaunchedEffect below, so each new emission from
    // uiStateFlow is what triggers a reload.
    val uiState = viewModel.uiStateFlow.collectAsState()
    // Held by remember so the loaded rows survive recomposition; until the loader writes to it,
    // the screen has an empty list.
    val privilegeList = remember { mutableStateOf<List<PrivilegeData>>(emptyList()) }

    // When the key value changes, the running load is cancelled and a new one starts; an emission
    // equal to the previous value does not restart it.
    LaunchedEffect(uiState.value) { PrivilegeListLoader(privilegeList, context, uiState).load() }

    // Keyed on navigator so BackHandler keeps the same callback instance until the navigator
    // itself changes.
    val backAction = remember(navigator) { DelegatingAction(22, navigator) }
    BackHandler(onBack = backAction)

    // Rebuilt on each recomposition from the same navigator, list state and view model.
    val content = PrivilegeSettingScreenLambda(
        navigator,
        privilegeList,
        viewModel
    )
    // Content is drawn through this wrapper, with all three flags passed as false.
    ObserveNetworkState("member/center") { content(false, false, false) }
}

@Composable
fun MemberPrivilegeSwitchItem(
    privilegeItem: PrivilegeData,
    viewModel: MemberViewModel
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon id also decides which option the switch toggles, so rows must carry one of the
        // icons matched below.
        Image(
            painter = painterResource(id = privilegeItem.icon),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) takes all width left over by the icon, spacers and switch, which keeps the
        // switch at the right edge however long the text is.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = privilegeItem.title, style = TextStyle(
                    color = Color(0xFF232832),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                )
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = privilegeItem.subTitle, style = TextStyle(
                    color = Color(0xFF5B5B5B),
                    fontSize = 11.sp,
                )
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // Only status 1 shows the on image; 0 or any other value shows off.
        val image = if (privilegeItem.status == 1) R.drawable.me_on else R.drawable.me_off
        // A 37 by 19 dp switch image; indication is null, so a tap shows no ripple.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier
                .width(37.dp)
                .height(19.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        // The rows of PrivilegeListLoader map to the view model's options 1-3 by
                        // their icon; the new statuses are saved at once.
                        viewModel.toggleOption(
                            when (privilegeItem.icon) {
                                R.drawable.hy -> 1
                                // Any icon other than these two, including an unexpected one,
                                // falls through to option 3.
                                R.drawable.ys -> 2
                                else -> 3
                            }
                        )
                        viewModel.viewModelScope.launch { saveMemberSettings(viewModel) }
                    }
                ),
            contentScale = ContentScale.Crop
        )
    }
}
