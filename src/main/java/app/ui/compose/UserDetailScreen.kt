package app.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.nav.UserDetailRoute
import com.zennovo.velnolix.data.UserDetailPageData
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import ui.basic.TopCenterAppBar

/**
 * The user detail page ("user/detail/{userId}"): loads [userId]'s page into [viewModel] and shows
 * the user's name and id, with chat, report and settings. The full page of the code,
 * UserDetailScreenContent, can't be built yet (its feed, media and comment classes exist
 * nowhere); this shows the page's data until it can. [onOpenWeb] and [modifier] are not used.
 */
@Composable
fun UserDetailScreen(
    userId: String,
    onBack: () -> Unit,
    onOpenWeb: (String) -> Unit,
    onChat: (String) -> Unit,
    onSetting: () -> Unit,
    onReport: (Any?, Any?, Any?) -> Any?,
    modifier: Modifier? = null,
    viewModel: UserDetailViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val user = (uiState.data as UserDetailPageData?)?.userInfo
    BackHandler { onBack() }
    // Keyed on the user, so a new id reloads the page.
    LaunchedEffect(userId) { viewModel.getUserInfo(userId) }
    NetworkStateHandlerUI(UserDetailRoute.route.value) { _, _, _ ->
        Column(modifier = Modifier.fillMaxSize()) {
            TopCenterAppBar(title = user?.nickName ?: "", onBack = onBack)
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(user?.nickName ?: "", fontSize = 18.sp)
                Text("ID: ${user?.userId ?: userId}", fontSize = 13.sp, color = Color(0xFF787B86))
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("私聊", modifier = Modifier.clickable { onChat(userId) })
                    Text("举报", modifier = Modifier.clickable { onReport(userId, "1", null) })
                    Text("设置", modifier = Modifier.clickable { onSetting() })
                }
            }
        }
    }
}
